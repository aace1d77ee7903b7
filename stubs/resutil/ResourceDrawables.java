// Stand-in for androidx.core.content.res.ResourcesCompat under the name resutil.ResourceDrawables;
// the implementation is app.util.ResourceDrawables (its nested helpers are inherited).
package resutil;

public class ResourceDrawables extends app.util.ResourceDrawables {
}
