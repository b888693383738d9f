/*
 * Runs the devui tool method for a single call. invoke obtains a LifecycleTools instance under a
 * fresh creational context, passes it the first argument as a String, and releases that context
 * whether the call returns or throws. get() hands out one shared invoker, whose constructor
 * resolves the bean by ID from the running container.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.invoke.Invoker;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Calls LifecycleTools#devui on a bean instance obtained for this call and
 * releases that instance afterwards.
 */
public class LifecycleTools_devui_Invoker_PRgnMu0c9lH6d56B1ijFVHi3KOc
		implements Invoker {
	private final Supplier instance;
	private static final AtomicReference INSTANCE = new AtomicReference();

	public Object invoke(Object target, Object[] arguments) {
		// Root context owning what is created for this call; releasing it on both paths below
		// destroys any dependent instance obtained from the provider.
		CreationalContext context = new CreationalContextImpl<>(null);
		InjectableReferenceProvider provider = (InjectableReferenceProvider) this.instance
				.get();
		CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
		LifecycleTools tools = (LifecycleTools) provider.get(childContext);
		Object projectDir = arguments[0];

		try {
			ToolResponse response = tools.devui((String) projectDir);
			context.release();
			return response;
		} catch (Throwable e) {
			context.release();
			throw e;
		}
	}

	public static Invoker get() {
		Object invoker = INSTANCE.get();
		if (invoker == null) {
			// If two threads race here, each may build an invoker, but compareAndSet keeps only
			// the first and both return that one.
			INSTANCE.compareAndSet(null,
					new LifecycleTools_devui_Invoker_PRgnMu0c9lH6d56B1ijFVHi3KOc());
			invoker = INSTANCE.get();
		}

		return (Invoker) invoker;
	}

	public LifecycleTools_devui_Invoker_PRgnMu0c9lH6d56B1ijFVHi3KOc() {
		this.instance = (Supplier) Arc.requireContainer().bean("1ERiCbQhOM0Wh8ygejfblP8LnUQ");
	}
}
