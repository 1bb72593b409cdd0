// Stand-in for the outside library io.pelraro.domainbeans: only the members this project calls.
package io.pelraro.domainbeans;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.event.driven.AbstractEvent;
import com.rcore.event.driven.EventDispatcher;
import com.rcore.event.driven.EventHandler;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.ResolvableType;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Backs {@link EnableRCoreSpring}: registers a post-processor that, once all other bean definitions
 * are known, adds the domain classes found under the base packages, and one that registers event
 * handlers with the dispatcher.
 */
public class DomainBeansRegistrar implements ImportBeanDefinitionRegistrar {

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        Map<String, Object> attributes = metadata.getAnnotationAttributes(EnableRCoreSpring.class.getName());
        String[] packages = attributes == null ? new String[0] : (String[]) attributes.get("basePackages");
        if (packages.length == 0) packages = new String[]{ClassUtils.getPackageName(metadata.getClassName())};

        RootBeanDefinition scanner = new RootBeanDefinition(DomainBeansPostProcessor.class);
        scanner.getConstructorArgumentValues().addGenericArgumentValue(packages);
        scanner.setRole(BeanDefinition.ROLE_INFRASTRUCTURE);
        registry.registerBeanDefinition(DomainBeansPostProcessor.class.getName() + "#" + metadata.getClassName(), scanner);

        String handlers = EventHandlerRegistrar.class.getName();
        if (!registry.containsBeanDefinition(handlers)) {
            RootBeanDefinition definition = new RootBeanDefinition(EventHandlerRegistrar.class);
            definition.setRole(BeanDefinition.ROLE_INFRASTRUCTURE);
            registry.registerBeanDefinition(handlers, definition);
        }
    }

    /**
     * Adds a constructor-autowired bean for each concrete use case, event handler and aspect under
     * the packages whose type no existing bean definition provides.
     */
    public static class DomainBeansPostProcessor implements BeanDefinitionRegistryPostProcessor {
        private final String[] packages;

        public DomainBeansPostProcessor(String[] packages) {
            this.packages = packages;
        }

        @Override
        public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
            ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
                @Override
                protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                    return definition.getMetadata().isIndependent() && definition.getMetadata().isConcrete();
                }
            };
            scanner.addIncludeFilter(new AssignableTypeFilter(UseCase.class));
            scanner.addIncludeFilter(new AssignableTypeFilter(EventHandler.class));
            scanner.addIncludeFilter(new AnnotationTypeFilter(Aspect.class));

            ClassLoader classLoader = ClassUtils.getDefaultClassLoader();
            ListableBeanFactory beanFactory = (ListableBeanFactory) registry;
            Set<String> classNames = new LinkedHashSet<>();
            for (String basePackage : packages)
                scanner.findCandidateComponents(basePackage).forEach(c -> classNames.add(c.getBeanClassName()));

            // Decide against the definitions present before any is added here.
            List<Class<?>> missing = new ArrayList<>();
            for (String className : classNames) {
                Class<?> type = ClassUtils.resolveClassName(className, classLoader);
                if (beanFactory.getBeanNamesForType(type, true, false).length == 0) missing.add(type);
            }
            for (Class<?> type : missing) {
                RootBeanDefinition definition = new RootBeanDefinition(type);
                definition.setAutowireMode(AbstractBeanDefinition.AUTOWIRE_CONSTRUCTOR);
                String name = Introspector.decapitalize(type.getSimpleName());
                registry.registerBeanDefinition(registry.containsBeanDefinition(name) ? type.getName() : name, definition);
            }
        }

        @Override
        public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        }
    }

    /**
     * Registers each EventHandler bean with the EventDispatcher bean, for the event type it handles.
     */
    public static class EventHandlerRegistrar implements BeanPostProcessor, BeanFactoryAware {
        private BeanFactory beanFactory;

        @Override
        public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
            this.beanFactory = beanFactory;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
            if (bean instanceof EventHandler) {
                Class<?> eventType = ResolvableType.forClass(ClassUtils.getUserClass(bean))
                        .as(EventHandler.class).resolveGeneric(0);
                if (eventType != null && AbstractEvent.class.isAssignableFrom(eventType))
                    beanFactory.getBeanProvider(EventDispatcher.class)
                            .ifAvailable(dispatcher -> dispatcher.registerHandler((Class) eventType, (EventHandler) bean));
            }
            return bean;
        }
    }
}
