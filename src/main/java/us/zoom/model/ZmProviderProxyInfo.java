/*
 * Records the public instance methods of a type element during annotation processing, along with
 * sharing, caching and proxy settings. The main constructor walks the element's enclosed elements
 * once and turns each qualifying method into a `ProviderMethodInfo`, so the getters only return
 * what was gathered then. The proxy is given either as a `Class` or as a `TypeMirror`. The
 * `TypeMirror` constructor delegates with a null class and then sets `proxyType`, overwriting the
 * null the main constructor assigns.
 */
package us.zoom.model;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.Name;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeMirror;

public class ZmProviderProxyInfo {

    private final TypeElement rawType;
    private final boolean shareWay;
    private final Class<? extends IServiceProxy<?, ?>> proxyClass;
    private final boolean useCache;
    /**
     * Not final because the `TypeMirror` constructor has to assign it after delegating.
     */
    private TypeMirror proxyType;

    /**
     * The getter returns this live list, so changes a caller makes to it show up in this object.
     */
    private final List<ProviderMethodInfo> providerMethodInfoList;

    public ZmProviderProxyInfo(Element element, boolean shareWay, Messager messager,
                               TypeMirror proxyType, boolean useCache) {
        // Casting null picks the `Class` overload; a bare null would fit both five-argument
        // constructors and fail to compile.
        this(element, shareWay, messager, (Class<? extends IServiceProxy<?, ?>>) null, useCache);
        // Must run after `this(...)`, which sets `proxyType` to null; assigning it earlier would
        // be lost.
        this.proxyType = proxyType;
    }

    public ZmProviderProxyInfo(Element element, boolean shareWay, Messager messager,
                               Class<? extends IServiceProxy<?, ?>> proxyClass, boolean useCache) {
        // Throws `ClassCastException` if the element is not a `TypeElement`, for example a method
        // element.
        this.rawType = (TypeElement) element;
        this.shareWay = shareWay;
        this.proxyClass = proxyClass;
        this.useCache = useCache;
        this.proxyType = null;

        providerMethodInfoList = new LinkedList<>();

        // Methods are added in the order the enclosed elements are returned, so the list follows
        // that order.
        ListIterator<? extends Element> listIterator = element.getEnclosedElements().listIterator();
        while (listIterator.hasNext()) {
            Element subElement = listIterator.next();
            // Fields and nested types are not `ExecutableElement`s and are passed over.
            if (subElement instanceof ExecutableElement) {
                ExecutableElement method = (ExecutableElement) subElement;
                if (!method.getModifiers().contains(Modifier.PUBLIC)) {
                    // skip this method which not public modification
                } else {
                    if (method.getModifiers().contains(Modifier.STATIC)) {
                        // skip this method which not support static modification
                    } else {
                        // Constructors appear among enclosed elements named `<init>`. For example,
                        // `public Foo() {}` is public and not static, so only this check keeps it
                        // out of the list.
                        if (method.getSimpleName().contentEquals("<init>")) {
                            // skip the constructor of the class
                        } else {
                            providerMethodInfoList.add(new ProviderMethodInfo(method.getSimpleName(),
                                    method.getTypeParameters(),
                                    method.getParameters(), method.getReturnType(),
                                    method.getThrownTypes(), method.getReceiverType()));
                        }
                    }
                }
            }
        }
    }

    public Element getRawType() {
        return rawType;
    }

    public boolean isShareWay() {
        return shareWay;
    }

    public Class<? extends IServiceProxy<?, ?>> getProxyClass() {
        return proxyClass;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public TypeMirror getProxyType() {
        return proxyType;
    }

    public List<ProviderMethodInfo> getProviderMethodInfoList() {
        return providerMethodInfoList;
    }

    /**
     * Keeps the parts of one method's signature: name, type parameters, parameters, return type,
     * thrown types and receiver type.
     */
    public static class ProviderMethodInfo {

        private final Name name;
        private final List<? extends TypeParameterElement> typeParameterElements;
        private final List<? extends VariableElement> parameters;
        private final TypeMirror returnType;
        private final List<? extends TypeMirror> thrownTypes;
        private final TypeMirror receiverType;

        public ProviderMethodInfo(Name name, List<? extends TypeParameterElement> typeParameterElements,
                                  List<? extends VariableElement> parameters, TypeMirror returnType,
                                  List<? extends TypeMirror> thrownTypes, TypeMirror receiverType) {
            this.name = name;
            this.typeParameterElements = typeParameterElements;
            this.parameters = parameters;
            this.returnType = returnType;
            this.thrownTypes = thrownTypes;
            this.receiverType = receiverType;

            System.out.println(receiverType);
        }

        public Name getName() {
            return name;
        }

        public List<? extends TypeParameterElement> getTypeParameterElements() {
            return typeParameterElements;
        }

        public List<? extends VariableElement> getParameters() {
            return parameters;
        }

        public TypeMirror getReturnType() {
            return returnType;
        }

        public List<? extends TypeMirror> getThrownTypes() {
            return thrownTypes;
        }

        public TypeMirror getReceiverType() {
            return receiverType;
        }
    }
}
