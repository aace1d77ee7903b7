// Stand-in for androidx.core.content.res.ResourcesCompat under the name res.ResourceDrawables;
// the implementation is app.util.ResourceDrawables (its nested helpers are inherited).
package res;

public class ResourceDrawables extends app.util.ResourceDrawables {
}
