/*
 * Checks the order in which CommonClientProvider asks the factories registered through
 * META-INF/services and which results end the search. RefusingFactory is asked first, and its
 * answer depends only on the driver name. A ServerUnreachable failure passes the request on to
 * AcceptingFactory. A version mismatch, a RestartForHttps failure and a missing driver instance
 * are thrown to the caller at once. When neither factory gives a client, the search ends with
 * CommonClientNotFoundException.
 */
package com.syveno.common.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/**
 * The two factories below are registered, in this order, in the test's META-INF/services; the
 * driver name tells them how to answer.
 */
class CommonClientProviderTest {

	@Test
	void theFirstFactoryGivingAClientWinsAndOnlyDecisiveFailuresEndTheSearch() throws Exception {
		// Neither factory reads serverAddress, so any address works here.
		InetAddress printer = InetAddress.getLoopbackAddress();

		// the first factory can't reach the server: the next one is asked
		assertEquals("accepting", CommonClientProvider.createCommonClient(printer, "accept").getDriverName());
		// For "none", RefusingFactory reports the server unreachable and AcceptingFactory returns
		// null, so no factory gives a client.
		assertThrows(CommonClientNotFoundException.class, () -> CommonClientProvider.createCommonClient(printer, "none"));

		// AcceptingFactory would answer each of these three names. Getting the exception therefore
		// shows that the failure from the first factory stops the search instead of passing it on.
		assertEquals(CommonVersionMismatchException.Reason.ClientTooOld, assertThrows(CommonVersionMismatchException.class,
				() -> CommonClientProvider.createCommonClient(printer, "mismatch")).getReason());
		assertEquals(CommonClientCreationException.Reason.RestartForHttps, assertThrows(CommonClientCreationException.class,
				() -> CommonClientProvider.createCommonClient(printer, "https")).getReason());
		assertThrows(CommonNoDriverInstanceFound.class, () -> CommonClientProvider.createCommonClient(printer, "nodriver"));
	}

	/**
	 * Fails for every driver name. The three known names give failures that end the search, and
	 * any other name reports the server unreachable so that the next factory is asked.
	 */
	public static class RefusingFactory extends NamedFactory {
		@Override
		public CommonClientApi createCommonClient(InetAddress serverAddress, String driverName)
				throws CommonVersionMismatchException, CommonClientCreationException, CommonNoDriverInstanceFound {
			switch (driverName) {
				case "mismatch":
					throw new CommonVersionMismatchException(CommonVersionMismatchException.Reason.ClientTooOld);
				case "https":
					throw new CommonClientCreationException(CommonClientCreationException.Reason.RestartForHttps);
				case "nodriver":
					throw new CommonNoDriverInstanceFound("no instance");
				default:
					throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable);
			}
		}
	}

	public static class AcceptingFactory extends NamedFactory {
		/**
		 * The client is a proxy whose every method returns "accepting", so getDriverName shows
		 * which factory built it.
		 */
		@Override
		public CommonClientApi createCommonClient(InetAddress serverAddress, String driverName) {
			// answers every driver name but "none", so the exceptions above show where the search ended
			return "none".equals(driverName) ? null : (CommonClientApi) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { CommonClientApi.class }, (proxy, method, args) -> "accepting");
		}
	}

	/**
	 * Gives each factory its simple class name as the client name and a fixed version of "1.0".
	 */
	abstract static class NamedFactory implements CommonClientFactoryApi {
		@Override
		public String getClientName() {
			return getClass().getSimpleName();
		}

		@Override
		public String getClientVersion() {
			return "1.0";
		}
	}
}
