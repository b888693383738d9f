/*
 * Stands in for the EmbeddingModelLoader bean, so callers can keep one reference while the real
 * instance is resolved from its scope's context. The constructor binds the bean and a context, and
 * each overridden method fetches the instance through delegate() and forwards the call unchanged.
 * When the bean field is null, a method runs the inherited implementation on the proxy itself
 * instead.
 */
package io.quarkus.agent.mcp;

import dev.langchain4j.model.embedding.EmbeddingModel;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.runtime.StartupEvent;

/**
 * Client proxy that forwards every call to the application scoped
 * EmbeddingModelLoader instance, or to the parent when no bean is bound.
 */
public class EmbeddingModelLoader_ClientProxy extends EmbeddingModelLoader
		implements ClientProxy {
	private final InjectableBean bean;
	private final InjectableContext context;

	public EmbeddingModelLoader_ClientProxy(String beanId) {
		ArcContainer container = Arc.requireContainer();
		InjectableBean bean = container.bean(beanId);
		this.bean = bean;
		// Uses the first context registered for the bean's scope; Arc.requireContainer above
		// throws if the container is not running.
		this.context = (InjectableContext) container.getContexts(bean.getScope())
				.get(0);
	}

	private EmbeddingModelLoader delegate() {
		// Resolves the instance through the context on every call instead of keeping it in a
		// field, so the proxy always reaches the instance the context currently holds.
		return (EmbeddingModelLoader) ClientProxies
				.getApplicationScopedDelegate(context, bean);
	}

	public Object arc_contextualInstance() {
		return delegate();
	}

	public InjectableBean arc_bean() {
		return bean;
	}

	public String getFailureMessage() {
		if (bean == null) {
			return super.getFailureMessage();
		}
		return delegate().getFailureMessage();
	}

	public boolean isReady() {
		if (bean == null) {
			return super.isReady();
		}
		return delegate().isReady();
	}

	public EmbeddingModel getModel() {
		if (bean == null) {
			return super.getModel();
		}
		return delegate().getModel();
	}

	public String toString() {
		if (bean == null) {
			return super.toString();
		}
		return delegate().toString();
	}

	public boolean isFailed() {
		if (bean == null) {
			return super.isFailed();
		}
		return delegate().isFailed();
	}

	public void onStart(StartupEvent startupEvent) {
		if (bean == null) {
			super.onStart(startupEvent);
			return;
		}
		delegate().onStart(startupEvent);
	}
}
