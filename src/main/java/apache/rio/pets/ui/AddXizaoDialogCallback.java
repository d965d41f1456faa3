package apache.rio.pets.ui;

import apache.rio.pets.model.entity.XizaoModel;

import com.common.nicedialog.ViewConvertListener;

// Fills the edit-bath dialog; holds the record being edited and the screen that lists it
public abstract class AddXizaoDialogCallback extends ViewConvertListener {
    public final AddXizaoActivity activity;
    public final XizaoModel model;

    public AddXizaoDialogCallback(AddXizaoActivity activity, XizaoModel model) {
        this.activity = activity;
        this.model = model;
    }
}
