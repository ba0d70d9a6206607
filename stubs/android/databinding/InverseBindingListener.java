// Stand-in for the Android data binding runtime (android.databinding.InverseBindingListener),
// which no registry serves: told when a two-way bound view attribute changed.
package android.databinding;

public interface InverseBindingListener {
    void onChange();
}
