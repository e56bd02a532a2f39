package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.service.transport.ContextManager;
import com.torvatro.core.service.transport.ContextManagerDelegate;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.service.transport.ServiceContextConfig;
import com.torvatro.core.service.transport.ServiceTransport;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.setup.SetupStateProvider;

import unnamed.AuthDataProvider;
import unnamed.CloudCoreContextParams;
import unnamed.OpenApiOperation;
import unnamed.QueryRequest;

/**
 * The app's query factory (one instance): makes the query patterns models use. Question/answer
 * queries come back typed so that every name the code gives them fits.
 */
public class QueryFactory extends QueryFactory2
{
	private static QueryFactory gFactory;

	public QueryFactory()
	{
		super();
	}

	public static synchronized QueryFactory get_factory()
	{
		if (gFactory == null)
			gFactory = new QueryFactory();
		return gFactory;
	}

	/** Replaces the factory (tests). */
	public static synchronized void set_factory(QueryFactory factory)
	{
		gFactory = factory;
	}

	/**
	 * The cloud-core context an OpenAPI operation runs in: the one of its API gateway
	 * (apiGatewayId) for its body (the operation's bodyId, else the current MindRpc context's).
	 * setupListener hears whether the context found its endpoint. The cloud-core context delegate
	 * is registered on first use.
	 */
	public ServiceContext getCloudCoreContext(OpenApiOperation operation, SetupListener setupListener)
	{
		ensureCloudCoreDelegate();
		String gateway = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(operation, "apiGatewayId", false));
		return ContextManager.getInternal().getContext(CloudCoreContextParams.forGateway(gateway, bodyIdOf(operation), setupListener));
	}

	/**
	 * Registers the cloud-core context delegate unless one is registered (a test may register
	 * its own first). Its requests carry the access token of the sign-in manager, the app's
	 * AuthDataProvider.
	 */
	public static synchronized void ensureCloudCoreDelegate()
	{
		ServiceTransport transport = ServiceTransport.getInternal();
		if (transport.getDelegateFor(CloudCoreContextParams.class) != null)
			return;
		Object signInManager;
		try
		{
			// The sign-in manager as AppModels.getSignInManager() gives it, taken from the model
			// registry directly so the query stack does not depend on every app model.
			signInManager = ModelFactory.get(SetupStateProvider.class);
		}
		catch (IllegalStateException e)
		{
			signInManager = null;
		}
		AuthDataProvider authDataProvider = signInManager instanceof AuthDataProvider ? (AuthDataProvider) signInManager : null;
		try
		{
			// Made by name, the way the core finds its platform parts, so that the query stack
			// builds without the whole cloud-core transport.
			transport.registerDelegate(CloudCoreContextParams.class, (ContextManagerDelegate) Class.forName(CLOUD_CORE_DELEGATE_CLASS)
					.getConstructor(AuthDataProvider.class).newInstance(authDataProvider));
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("No cloud-core context delegate " + CLOUD_CORE_DELEGATE_CLASS, e);
		}
	}

	public static final String CLOUD_CORE_DELEGATE_CLASS = "unnamed.CloudCoreContextManagerDelegate";

	private static String bodyIdOf(OpenApiOperation operation)
	{
		Object bodyId = haxe.lang.Runtime.getField(operation, "bodyId", false);
		if (bodyId != null)
			return haxe.lang.Runtime.toString(bodyId);
		ServiceContext current = ContextManager.getInternal().get_currentContext();
		ServiceContextConfig config = current == null ? null : current.get_config();
		// No body yet (before sign-in): the empty id, as the endpoint lookup reports it.
		return config == null || config.get_BodyId() == null ? "" : config.get_BodyId();
	}

	@Override
	public QuestionAnswerQuery createQuestionAnswer(QueryRequest originalRequest, String baseName, QuiesceActivityLevel quiescenceLevel,
			QueryProperties properties)
	{
		return new QuestionAnswerQueryImpl(originalRequest, baseName, quiescenceLevel, properties);
	}
}
