// Stand-in for androidx.core.content.res.ResourcesCompat under the name compat.ResourceDrawables;
// the implementation is app.util.ResourceDrawables (its nested helpers are inherited).
package compat;

public class ResourceDrawables extends app.util.ResourceDrawables {
}
