/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
 * generates in the app: it merges the app module's mapper, vault.gallery.lock.DataBinderMapperImpl
 * (loaded by name, as the stand-ins are built apart from the app), and that mapper's dependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("vault.gallery.lock");
    }
}
