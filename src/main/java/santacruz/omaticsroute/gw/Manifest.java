package santacruz.omaticsroute.gw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Custom permission name, namespaced under the application ID.
   */
  public static final class permission {
    public static final String MAPS_RECEIVE="santacruz.omaticsroute.windsor.permission.MAPS_RECEIVE";
  }
}
