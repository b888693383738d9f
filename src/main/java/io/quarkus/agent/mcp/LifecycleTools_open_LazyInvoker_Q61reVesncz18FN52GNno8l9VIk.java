/*
 * Delegates every call to the shared open invoker, created lazily, and lets any Throwable escape
 * as-is, since sneakyThrow bypasses checked-exception wrapping.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

/**
 * Defers creation of the actual invoker until the first call.
 */
public class LifecycleTools_open_LazyInvoker_Q61reVesncz18FN52GNno8l9VIk
		implements Invoker {
	public Object invoke(Object target, Object[] arguments) {
		try {
			return LifecycleTools_open_Invoker_Q61reVesncz18FN52GNno8l9VIk.get()
					.invoke(target, arguments);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
