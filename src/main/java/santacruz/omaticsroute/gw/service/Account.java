/*
 * Wraps the CheckAccount service reply. get sends the account id through ServerCall, then parse
 * copies AccountId, Name and Message out of the returned SoapObject. get treats a reply without a
 * non-empty Name as no account and returns null.
 */
package santacruz.omaticsroute.gw.service;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Account extends ParseMe {

	public class property {
		public final static String AccountId = "AccountId";
		public final static String Message = "Message";
		public final static String Name = "Name";
	}

	public Account() {
		super();
	}

	@Override
	public void parse(SoapObject result) {
		try {
			// String fields go through parseProperty's generic branch, so a missing or empty
			// element yields "" instead of failing the parse.
			AccountId = parseProperty(result, property.AccountId,
					String.class);

			Name = parseProperty(result, property.Name, String.class);

			Message = parseProperty(result, property.Message,
					String.class);
		} catch (Exception e) {
		}
	}

	public String AccountId;
	public String Name;
	public String Message;

	public static Account get(String id, String uri) throws Exception {
		final PropertyInfo accountId = new PropertyInfo();
		accountId.name = "account";
		accountId.type = Integer.class;
		accountId.setValue(id);
		SoapObject response = ServerCall
				.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, uri, ServerCall.ServiceMethods.CheckAccount,
						"", null, false, false, false, accountId);
		Account account = new Account();
		account.parse(response);
		// Example: a reply whose Name reads "anyType{}" parses to "", so this returns null.
		if (account.Name != null && !account.Name.equalsIgnoreCase(""))
			return account;
		return null;
	}

}
