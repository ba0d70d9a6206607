// Stand-in for the Android data binding runtime (android.databinding.DataBindingComponent),
// which no registry serves. The app declares no binding adapter instances, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
