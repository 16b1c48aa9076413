package android.databinding;

/**
 * The component that binding classes are handed; every binding adapter of this app is static, so
 * it has no members.
 */
public interface DataBindingComponent {
}
