package unnamed;

import com.torvatro.core.service.transport.EndpointSettings;

import haxe.lang.IHxObject;

/**
 *  Adds an endpoint id and a host/port setter to the endpoint settings.
 */
public interface TransportEndpoint extends EndpointSettings, IHxObject {
    @Override
    String get_BodyId();

    @Override
    String get_Host();

    @Override
    int get_Port();

    @Override
    int get_RequestTimeout();

    @Override
    int get_RequestTimeoutLong();

    /**
     * The endpoint id added on top of the inherited settings.
     */
    String get_endpointId();
    /**
     * Host and port are changed together in one call.
     */
    void setHostAndPort(String host, int port);

    @Override
    String set_BodyId(String bodyId);
}
