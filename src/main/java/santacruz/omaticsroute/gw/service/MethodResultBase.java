package santacruz.omaticsroute.gw.service;

/**
 * Base of every reply class, under ParseMe.
 */
public abstract class MethodResultBase {
}
