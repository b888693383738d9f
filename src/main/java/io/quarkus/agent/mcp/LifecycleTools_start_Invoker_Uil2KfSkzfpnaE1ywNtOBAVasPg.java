/*
 * Runs the start tool method for a single call. invoke gets a LifecycleTools instance under a new
 * creational context, casts three arguments and releases the context whether start returns or
 * throws. get() keeps one shared invoker, and its constructor resolves the bean by ID from the
 * running container.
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
 * Calls LifecycleTools#start on a bean instance obtained for this call and
 * releases that instance afterwards.
 */
public class LifecycleTools_start_Invoker_Uil2KfSkzfpnaE1ywNtOBAVasPg
		implements Invoker {
	private final Supplier instance;
	private static final AtomicReference INSTANCE = new AtomicReference();

	public Object invoke(Object target, Object[] arguments) {
		// Root context for this call; releasing it afterwards destroys dependent objects created
		// for the instance.
		CreationalContext context = new CreationalContextImpl<>(null);
		InjectableReferenceProvider provider = (InjectableReferenceProvider) this.instance
				.get();
		CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
		LifecycleTools tools = (LifecycleTools) provider.get(childContext);
		Object projectDir = arguments[0];
		Object buildTool = arguments[1];
		// The array must hold at least three elements: project directory and build tool as
		// Strings, then the HTTP port as an Integer, where null still passes the cast.
		Object httpPort = arguments[2];

		try {
			ToolResponse response = tools.start((String) projectDir, (String) buildTool, (Integer) httpPort);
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
			// Concurrent first calls may each build an invoker; compareAndSet keeps the first, and
			// all callers return it.
			INSTANCE.compareAndSet(null,
					new LifecycleTools_start_Invoker_Uil2KfSkzfpnaE1ywNtOBAVasPg());
			invoker = INSTANCE.get();
		}

		return (Invoker) invoker;
	}

	public LifecycleTools_start_Invoker_Uil2KfSkzfpnaE1ywNtOBAVasPg() {
		this.instance = (Supplier) Arc.requireContainer().bean("1ERiCbQhOM0Wh8ygejfblP8LnUQ");
	}
}
