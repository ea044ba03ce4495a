// Stands in for the Play services client connected to a service.
package client;

public interface ServiceClient {
    Object getService();
}
