// Stand-in for the json-rpc client library (org.json.rpc.client), written from this app's calls.
package org.json.rpc.client;

/**
 * Carries one JSON-RPC request to the server and returns the reply text.
 */
public interface JsonRpcClientTransport {

	String call(String requestData) throws Exception;
}
