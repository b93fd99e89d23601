/*
 * An interface with no members, so implementing it requires no methods.
 */
package RegExps;

public interface EdgeNavigator {

}
