package android.databinding;

/** Stand-in for the interface the data-binding compiler generates; the hand-written bindings take no components. */
public interface DataBindingComponent {
}
