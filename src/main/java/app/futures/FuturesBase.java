/*
 * Empty abstract class with no members, so subclasses inherit only Object's behaviour.
 */
package app.futures;

public abstract class FuturesBase {
}
