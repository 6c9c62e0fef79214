// Stand-in for the json-rpc client library (org.json.rpc.client), written from this app's calls.
package org.json.rpc.client;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Random;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Builds a proxy for the given interfaces. Each call on it is sent through the transport as
 * {"id":n,"method":"handle.method","params":[...]} and the reply's "result" is read back into the
 * method's return type. An "error" reply or a failed transport throws a RuntimeException.
 */
public final class JsonRpcInvoker {

	private final Random random = new Random();

	private final Gson gson = new Gson();

	@SuppressWarnings("unchecked")
	public <T> T get(final JsonRpcClientTransport transport, final String handle, final Class<T>... classes) {
		return (T) Proxy.newProxyInstance(classes[0].getClassLoader(), classes, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				return call(transport, handle, method, args);
			}
		});
	}

	private Object call(JsonRpcClientTransport transport, String handle, Method method, Object[] args) {
		JsonArray params = new JsonArray();
		if (args != null) {
			for (Object arg : args) {
				params.add(gson.toJsonTree(arg));
			}
		}
		JsonObject request = new JsonObject();
		request.addProperty("id", random.nextInt(Integer.MAX_VALUE));
		request.addProperty("method", handle + "." + method.getName());
		request.add("params", params);

		String responseData;
		try {
			responseData = transport.call(request.toString());
		} catch (Exception e) {
			throw new RuntimeException("unable to call " + handle + "." + method.getName(), e);
		}

		JsonObject response = JsonParser.parseString(responseData).getAsJsonObject();
		JsonElement error = response.get("error");
		if (error != null && !error.isJsonNull()) {
			throw new RuntimeException("remote error on " + handle + "." + method.getName() + ": " + error);
		}

		Class<?> returnType = method.getReturnType();
		if (returnType == void.class) {
			return null;
		}
		JsonElement result = response.get("result");
		if (result == null || result.isJsonNull()) {
			// a primitive return reads as its default (0, false)
			return returnType.isPrimitive() ? Array.get(Array.newInstance(returnType, 1), 0) : null;
		}
		return gson.fromJson(result, method.getGenericReturnType());
	}
}
