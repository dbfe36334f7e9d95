package org.fenlario.stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.SingularAttribute;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.SimpleTypeConverter;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.account.AfterDeleteHybridKeySecretExtensionPoint;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Stand-in for the host management server's start: boots the Spring context of every part on the
 * class path and runs the commands read from standard input, one a line, printing each answer as JSON:
 *   api CLASS JSON        an API message through the API interceptors to its service (org.fenlario.SERVICE...)
 *                         or, for a query, answered from its @AutoQuery / @Inventory ("field=value" conditions)
 *   publish UUID JSON     a MessageStruct published through the endpoint, as the host's topics would
 *   check UUID            the network check of the endpoint's factory, then its connectionStatus
 *   add CLASS JSON        a host row, e.g. org.fenlario.hybrid.account.HybridAccountVO
 *   delete-key UUID       deletes a hybrid access key, then runs the extension points after it
 */
public class Main {
    private final ClassPathXmlApplicationContext context;
    private final DatabaseFacade dbf;

    public Main(ClassPathXmlApplicationContext context) {
        this.context = context;
        this.dbf = context.getBean(DatabaseFacade.class);
    }

    public static ClassPathXmlApplicationContext boot() {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("classpath*:springConfigXml/*.xml");
        context.getBeansOfType(RBACDescription.class).values().forEach(d -> {
            d.roles();
            d.permissions();
            d.contributeToRoles();
            d.globalReadableResources();
        });
        return context;
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(boot());
        RBACDescription.registry.forEach(r -> System.out.println("rbac " + r));
        main.context.getBean(EventFacade.class).listen((path, data) -> System.out.println("event " + path + " " + JSONObjectUtil.toJsonString(data)));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println(JSONObjectUtil.toJsonString(main.run(line.trim())));
            }
        }
        System.exit(0);
    }

    public Object run(String line) throws Exception {
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "api":
                    return api((APIMessage) JSONObjectUtil.toObject(words[2], Class.forName(words[1])));
                case "publish":
                    return publish(words[1], words[2]);
                case "check":
                    call(words[1], "validateNetworkConnection(#uuid)", null);
                    return new BeanWrapperImpl(findEndpoint(words[1])).getPropertyValue("connectionStatus");
                case "add":
                    ResourceVO vo = (ResourceVO) JSONObjectUtil.toObject(words[2], Class.forName(words[1]));
                    vo.setUuid(vo.getUuid() == null ? Platform.getUuid() : vo.getUuid());
                    return dbf.persist(vo);
                case "delete-key":
                    dbf.removeByPrimaryKey(words[1], HybridAccountVO.class);
                    context.getBeansOfType(AfterDeleteHybridKeySecretExtensionPoint.class).values().forEach(e -> e.afterDeleteHybridKeySecret(words[1]));
                    return new MessageReply();
                default:
                    return "unknown command " + words[0];
            }
        } catch (OperationFailureException e) {
            return failed(e.getErrorCode());
        }
    }

    private Object api(APIMessage msg) throws Exception {
        for (ApiMessageInterceptor interceptor : context.getBeansOfType(ApiMessageInterceptor.class).values()) {
            msg = interceptor.intercept(msg);
        }
        AutoQuery query = msg.getClass().getAnnotation(AutoQuery.class);
        if (query == null) {
            msg.setServiceId(msg.getClass().getName().split("\\.")[2]);
            return context.getBean(CloudBus.class).call(msg);
        }
        Inventory inventory = (Inventory) query.inventoryClass().getAnnotation(Inventory.class);
        Q q = Q.New(inventory.mappingVOClass());
        for (String condition : ((APIQueryMessage) msg).getConditions()) {
            String[] fieldAndValue = condition.split("=", 2);
            SingularAttribute field = context.getBean(EntityManagerFactory.class).getMetamodel()
                    .entity(inventory.mappingVOClass()).getSingularAttribute(fieldAndValue[0]);
            q.eq(field, new SimpleTypeConverter().convertIfNecessary(fieldAndValue[1], field.getJavaType()));
        }
        Method valueOf = Arrays.stream(query.inventoryClass().getMethods())
                .filter(m -> m.getName().equals(inventory.collectionValueOfMethod()) && m.getParameterTypes()[0] == Collection.class)
                .findFirst().get();
        Object reply = query.replyClass().getConstructor().newInstance();
        new BeanWrapperImpl(reply).setPropertyValue("inventories", valueOf.invoke(null, (Collection) q.list()));
        return reply;
    }

    private Object publish(String uuid, String json) throws Exception {
        Object message = JSONObjectUtil.toObject(json, Class.forName("org.fenlario.sns.MessageStruct"));
        CompletableFuture<MessageReply> done = new CompletableFuture<>();
        Completion completion = new Completion(null) {
            @Override
            public void success() {
                done.complete(new MessageReply());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(failed(errorCode));
            }
        };
        StandardEvaluationContext variables = new StandardEvaluationContext();
        variables.setVariable("message", message);
        variables.setVariable("completion", completion);
        call(uuid, "getSNSApplicationEndpoint(#uuid).publish(#message, #completion)", variables);
        return done.get(60, TimeUnit.SECONDS);
    }

    /** runs the expression on the factory of the endpoint's type */
    private void call(String uuid, String expression, StandardEvaluationContext variables) throws Exception {
        Object endpoint = findEndpoint(uuid);
        if (endpoint == null) {
            throw new OperationFailureException(Platform.argerr("no endpoint[uuid:%s]", uuid));
        }
        Object type = new BeanWrapperImpl(endpoint).getPropertyValue("type");
        Object factory = context.getBeansOfType(Class.forName("org.fenlario.sns.SNSApplicationEndpointFactory")).values().stream()
                .filter(f -> type.equals(new BeanWrapperImpl(f).getPropertyValue("applicationEndpointType"))).findFirst().get();
        StandardEvaluationContext evaluation = variables == null ? new StandardEvaluationContext() : variables;
        evaluation.setRootObject(factory);
        evaluation.setVariable("uuid", uuid);
        new SpelExpressionParser().parseExpression(expression).getValue(evaluation);
    }

    private Object findEndpoint(String uuid) throws Exception {
        return dbf.findByUuid(uuid, Class.forName("org.fenlario.sns.SNSApplicationEndpointVO"));
    }

    private static MessageReply failed(ErrorCode errorCode) {
        MessageReply reply = new MessageReply();
        reply.setError(errorCode);
        return reply;
    }
}
