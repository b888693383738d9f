/*
 * Stands in for the StartupObserver bean: each overridden method resolves the contextual instance
 * through delegate() and forwards to it, and falls back to the inherited code on the proxy when
 * the bean field is null.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.runtime.StartupEvent;

/**
 * Client proxy that forwards every call to the application scoped
 * StartupObserver instance, or to the parent when no bean is bound.
 */
public class StartupObserver_ClientProxy extends StartupObserver
		implements ClientProxy {
	private final InjectableBean bean;
	private final InjectableContext context;

	public StartupObserver_ClientProxy(String beanId) {
		ArcContainer container = Arc.requireContainer();
		InjectableBean bean = container.bean(beanId);
		this.bean = bean;
		// Uses the first context for the bean's scope, which delegate() then queries for the
		// instance on every call.
		this.context = (InjectableContext) container.getContexts(bean.getScope())
				.get(0);
	}

	private StartupObserver delegate() {
		return (StartupObserver) ClientProxies
				.getApplicationScopedDelegate(context, bean);
	}

	public Object arc_contextualInstance() {
		return delegate();
	}

	public InjectableBean arc_bean() {
		return bean;
	}

	public String toString() {
		if (bean == null) {
			return super.toString();
		}
		return delegate().toString();
	}

	public void onStart(StartupEvent startupEvent) {
		if (bean == null) {
			super.onStart(startupEvent);
			return;
		}
		delegate().onStart(startupEvent);
	}
}
