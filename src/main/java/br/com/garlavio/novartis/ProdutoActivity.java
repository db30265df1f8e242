/*
 * Pager that shows one product per page, in one of two modes chosen by the isNovidades extra. In
 * the default mode the pages come from a MedicamentoHolder passed as JSON in
 * medicamentosListString. In novidades mode they come from the deduplicated names of
 * getNames(true), each looked up in the database by name. createGroups fills the list for the
 * current mode in afterInject; afterViews then hands this activity to ProdutosPagerAdapter and
 * opens the page at position, and getSize reports the size of whichever list the mode uses.
 */
package br.com.garlavio.novartis;

import android.support.v4.view.ViewPager;
import android.util.Log;

import br.com.garlavio.novartis.adapter.ProdutosPagerAdapter;
import br.com.garlavio.novartis.api.BaseActivity;
import br.com.garlavio.novartis.helper.DataBaseHelper;
import br.com.garlavio.novartis.model.Medicamento;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product)
public class ProdutoActivity extends BaseActivity {

    @ViewById
    ViewPager pagerProdutos;

    @Extra
    public boolean isNovidades = false;

    @Extra
    int position;

    @Extra
    String medicamentosListString;

    private ProdutosPagerAdapter adapter;

    /**
     * Starts as an empty holder, and in novidades mode it stays empty.
     */
    Medicamento.MedicamentoHolder medicamentosList = new Medicamento.MedicamentoHolder();

    private List<String> medicamentosName = new ArrayList<String>();

    @AfterInject
    void afterInject() {
        // AndroidAnnotations injects the extras before calling AfterInject methods, so isNovidades
        // and medicamentosListString are already set here.
        createGroups();
    }

    @AfterViews
    void afterViews() {

        adapter = new ProdutosPagerAdapter(this);
        pagerProdutos.setAdapter(adapter);
        // position comes from the extra; when the extra is absent it keeps the int default of 0,
        // the first page.
        pagerProdutos.setCurrentItem(position);
        // Keeps one page on each side of the current one alive.
        pagerProdutos.setOffscreenPageLimit(1);

    }

    @Click(R.id.closeScreen)
    void closeScreen() {
        finish();
    }

    private void createGroups() {

        if (!isNovidades) {
            Gson gson = new Gson();
            // Only this list is filled in this mode, so medicamentosName stays empty.
            medicamentosList = gson.fromJson(medicamentosListString, Medicamento.MedicamentoHolder.class);
            Log.d("background2", medicamentosList.size() + "");
        } else {

            List<String> list = getMyDbHelper().getNames(isNovidades);
            Log.d(DataBaseHelper.class.getSimpleName(), "all names: " + list.size());

            // Uses the same first-occurrence deduplication as NovidadesActivity, so index n here
            // is the nth distinct name there too, given the same name order.
            for (String name : list) {

                if (!medicamentosName.contains(name)) {
                    medicamentosName.add(name);
                }
            }

            Log.d(DataBaseHelper.class.getSimpleName(), "unic names: " + medicamentosName.size());
        }

    }

    public ProdutosPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ProdutosPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public Medicamento.MedicamentoHolder getGroupsMedicamentos(int position) {
        // Indexes medicamentosName, which is filled only in novidades mode.
        return getMyDbHelper().getProduct(medicamentosName.get(position), false);
    }

    public Medicamento.MedicamentoHolder getGroupsMedicamentos(String medicamentoName) {
        return getMyDbHelper().getProduct(medicamentoName, false);
    }

    public List<String> getMedicamentosName() {
        return medicamentosName;
    }

    public void setMedicamentosName(List<String> medicamentosName) {
        this.medicamentosName = medicamentosName;
    }

    public int getSize() {
        // For example, novidades mode with 12 distinct names gives 12 pages, whatever
        // medicamentosList holds.
        return isNovidades ? medicamentosName.size() : medicamentosList.size();
    }

    public Medicamento.MedicamentoHolder getMedicamentosList() {
        return medicamentosList;
    }
}
