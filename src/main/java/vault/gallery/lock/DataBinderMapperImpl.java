/*
 * Resolves data-binding classes for this module's ten tagged layouts. getDataBinder maps a layout
 * resource id to a local index from 1 to 10 through layoutIdMap. It then checks the root view's
 * tag against the expected "layout/<name>_0" string before building the matching binding class.
 * getLayoutId does the reverse lookup, from tag to resource id, through tagToLayoutId, so the two
 * static tables must list the same layouts. collectDependencies adds the library's base-adapter
 * mapper so that its bindings are resolved as well.
 */
package vault.gallery.lock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AllPrivateListBinding;
import app.databinding.BottomSheetFolderOptionsBinding;
import app.databinding.FolderListBinding;
import app.databinding.FolderPrivateListBinding;
import app.databinding.ImportPhotosBinding;
import app.databinding.ImportPhotosBinding2;
import app.databinding.ImportPhotosVariantBinding;
import app.databinding.IntruderBinding;
import app.databinding.PinKeypadBindingImpl;
import app.databinding.ToolbarImageBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the index used in getDataBinder()
    public static final SparseIntArray layoutIdMap = new SparseIntArray(10);

    static {
        // The values 1 to 10 must match the case labels in getDataBinder(). A layout added here also needs a
        // matching case there.
        layoutIdMap.put(R.layout.activity_all_private_list, 1);
        layoutIdMap.put(R.layout.activity_detail, 2);
        layoutIdMap.put(R.layout.activity_folder_private_list, 3);
        layoutIdMap.put(R.layout.activity_import_files, 4);
        layoutIdMap.put(R.layout.activity_import_music, 5);
        layoutIdMap.put(R.layout.activity_import_videos, 6);
        layoutIdMap.put(R.layout.activity_intruder, 7);
        layoutIdMap.put(R.layout.activity_main, 8);
        layoutIdMap.put(R.layout.activity_set_main_lock_pin, 9);
        layoutIdMap.put(R.layout.fragment_main, 10);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single dependency mapper that is added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // SparseIntArray.get returns 0 for a missing key, so a layout id that is not registered
        // gives 0 and returns null here rather than throwing.
        int localLayoutId = layoutIdMap.get(i);
        if (localLayoutId <= 0) {
            return null;
        }
        // The tag is the marker that data binding writes on a layout's root. A view without one
        // was not inflated from a binding layout, so it is treated as an error, not as a null
        // result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: a view inflated from activity_intruder gets index 7 from layoutIdMap and must
        // carry the tag "layout/activity_intruder_0" to yield an IntruderBinding; any other tag
        // throws, with the received value in the message.
        switch (localLayoutId) {
            case 1:
                if ("layout/activity_all_private_list_0".equals(tag)) {
                    return new AllPrivateListBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_all_private_list is invalid. Received: " + tag);
            case 2:
                // The switch, not the names, decides the class built: activity_detail gives
                // ToolbarImageBinding and activity_main gives BottomSheetFolderOptionsBinding.
                if ("layout/activity_detail_0".equals(tag)) {
                    return new ToolbarImageBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_folder_private_list_0".equals(tag)) {
                    return new FolderPrivateListBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_folder_private_list is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_import_files_0".equals(tag)) {
                    return new ImportPhotosBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_import_files is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_import_music_0".equals(tag)) {
                    return new ImportPhotosVariantBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_import_music is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_import_videos_0".equals(tag)) {
                    return new ImportPhotosBinding2(view);
                }
                throw new IllegalArgumentException("The tag for activity_import_videos is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_intruder_0".equals(tag)) {
                    return new IntruderBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_intruder is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_main_0".equals(tag)) {
                    return new BottomSheetFolderOptionsBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_set_main_lock_pin_0".equals(tag)) {
                    return new PinKeypadBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_set_main_lock_pin is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FolderListBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            // This case is reached only if layoutIdMap holds a positive value outside 1 to 10,
            // because zero returned earlier.
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // This overload is for layouts with several roots. It returns null for an empty array or
        // an unknown layout and throws when the first root has no tag. Otherwise it still returns
        // null, because no layout here is mapped to a binding built from several roots.
        if (viewArr.length == 0 || layoutIdMap.get(i) <= 0) {
            return null;
        }
        if (viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** Layout id for a root tag such as "layout/activity_main_0", or 0 for an unknown tag. */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without a map lookup, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = tagToLayoutId.get(tag);
        // The value is unboxed only after the null check, so a missing key returns 0 instead of
        // throwing a NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /** No binding variable names are kept. */
    @Override
    public final String convertBrIdToString(int id) {
        return null;
    }

    /**
     * This field is declared after the methods, but its static block fills it during class
     * initialisation, before any method can run, so getLayoutId always sees the full table.
     */
    private static final java.util.HashMap<String, Integer> tagToLayoutId = new java.util.HashMap<>(10);

    static {
        // The keys are the same tag strings that getDataBinder compares against. A layout added to
        // layoutIdMap also needs its tag here for getLayoutId to find it.
        tagToLayoutId.put("layout/activity_all_private_list_0", R.layout.activity_all_private_list);
        tagToLayoutId.put("layout/activity_detail_0", R.layout.activity_detail);
        tagToLayoutId.put("layout/activity_folder_private_list_0", R.layout.activity_folder_private_list);
        tagToLayoutId.put("layout/activity_import_files_0", R.layout.activity_import_files);
        tagToLayoutId.put("layout/activity_import_music_0", R.layout.activity_import_music);
        tagToLayoutId.put("layout/activity_import_videos_0", R.layout.activity_import_videos);
        tagToLayoutId.put("layout/activity_intruder_0", R.layout.activity_intruder);
        tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
        tagToLayoutId.put("layout/activity_set_main_lock_pin_0", R.layout.activity_set_main_lock_pin);
        tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
    }
}
