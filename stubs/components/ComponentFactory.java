// Stand-in for com.google.firebase.components.ComponentFactory.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
