// Stands in for the Play services remote call: the work done on a client, completing the given result source.
package calls;

public interface ClientCall {
    void accept(Object client, Object completion);
}
