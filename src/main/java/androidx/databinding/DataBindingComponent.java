// Written by hand in place of the binding compiler's output: this module has no binding adapters,
// so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
