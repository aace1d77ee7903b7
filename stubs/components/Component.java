// Stand-in for com.google.firebase.components.Component (its factory).
package components;

public final class Component {
    public final ComponentFactory factory;

    public Component(ComponentFactory factory) {
        this.factory = factory;
    }
}
