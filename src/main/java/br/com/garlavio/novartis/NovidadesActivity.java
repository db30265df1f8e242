/*
 * Grid screen listing product names read with getMyDbHelper().getNames(true). createGroups
 * collapses them to a list holding each name once, in first-seen order, before the adapter is
 * attached. A tap passes the grid position to ProdutoActivity in its novidades mode, and
 * getGroupsMedicamentos turns a position back into the products for that name.
 */
package br.com.garlavio.novartis;

import android.util.Log;
import android.widget.GridView;

import br.com.garlavio.novartis.adapter.NovidadesGridAdapter;
import br.com.garlavio.novartis.api.BaseMenuActivity;
import br.com.garlavio.novartis.helper.DataBaseHelper;
import br.com.garlavio.novartis.model.Medicamento;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news)
public class NovidadesActivity extends BaseMenuActivity {

    @ViewById
    protected GridView listNews;

    @Bean
    protected NovidadesGridAdapter adapter;

    private List<String> medicamentosName = new ArrayList<String>();

    @AfterViews
    void afterViews() {
        createGroups();
        listNews.setAdapter(adapter);
    }

    private void createGroups() {

        List<String> list = getMyDbHelper().getNames(true);
        Log.d(DataBaseHelper.class.getSimpleName(), "all names: " + list.size());

        for (String name : list) {

            // Keeps the first occurrence, so names A, B, A become A, B. Each contains call scans
            // the list, so the cost grows with the square of the name count.
            if (!medicamentosName.contains(name)) {
                medicamentosName.add(name);
            }
        }

        Log.d(DataBaseHelper.class.getSimpleName(), "unic names: " + medicamentosName.size());
    }

    @ItemClick({R.id.listNews})
    void goToProduct(int position) {
        // ProdutoActivity rebuilds the same deduplicated list from getNames(true), so the position
        // only lines up when the database returns the names in the same order both times.
        ProdutoActivity_.intent(this).position(position).isNovidades(true).start();
    }

    public Medicamento.MedicamentoHolder getGroupsMedicamentos(int position) {
        // position must be a valid index into medicamentosName; otherwise get throws
        // IndexOutOfBoundsException.
        return getMyDbHelper().getProduct(medicamentosName.get(position), true);
    }

    public List<String> getMedicamentosName() {
        return medicamentosName;
    }

}
