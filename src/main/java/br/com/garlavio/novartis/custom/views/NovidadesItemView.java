/*
 * A grid tile showing the first medicamento of one NovidadesActivity group. It shows the name and
 * an image whose drawable is found by name and loaded through the image loader. An empty group
 * leaves the tile unchanged, so a reused tile keeps its earlier name and image.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.NovidadesActivity;
import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.model.Medicamento;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.grid_new_item)
public class NovidadesItemView extends LinearLayout {

    /**
     * Takes the image loader's single shared instance.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    private Medicamento medicamento;

    @ViewById
    protected ImageView medicamentoImage;

    @ViewById
    protected TextView medicamentoName;

    public NovidadesItemView(Context context) {
        super(context);
    }

    public NovidadesItemView(Context context, AttributeSet attrs){

        super(context, attrs);

    }

    public NovidadesItemView bind(NovidadesActivity activity, int position) {
        if(activity.getGroupsMedicamentos(position).size() != 0){
            // Taken on every bind, so a recycled tile shows its new group.
            medicamento = activity.getGroupsMedicamentos(position).get(0);

            medicamentoName.setText(medicamento.getNome());

            imageLoader.displayImage("drawable://" + findByName(medicamento.getImagePack(), activity), medicamentoImage);
        }
        return this;
    }

    /**
     * Resource names are lower case; Locale.ROOT keeps the lowering free of locale rules, so "ABC"
     * becomes "abc" on every device.
     */
    private int findByName(String drawableName, Context activity) {
        Resources resources = activity.getResources();
        return resources.getIdentifier(drawableName.toLowerCase(Locale.ROOT), "drawable",
                activity.getPackageName());
    }

}
