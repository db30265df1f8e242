/*
 * Shows a searchable list of medicines narrowed by two spinners and four check boxes. Any change
 * to a spinner or box reloads the list from the activity's database helper with the current
 * choices, sorts it, and then reapplies the text filter. Typing in the search box reapplies only
 * the text filter over the list already loaded, with no new query. The adapter is built with this
 * fragment and notified after each filter pass, and an empty-result label is shown when no
 * medicine matches.
 */
package br.com.garlavio.novartis.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.adapter.MenuListAdapter;
import br.com.garlavio.novartis.api.BaseMenuActivity;
import br.com.garlavio.novartis.model.Medicamento;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu)
public class MenuFragment extends Fragment implements SearchView.OnQueryTextListener {

    BaseMenuActivity activity;

    @ViewById
    ListView productsList;
    @ViewById
    SearchView search;
    @ViewById
    Spinner spinnerLinha;
    @ViewById
    Spinner spinnerEspecialidade;
    @ViewById
    TextView listEmpty;

    MenuListAdapter adapter;

    /**
     * Sorted result of the last database query; setupMedicamentos replaces it with a new holder on
     * each reload.
     */
    private Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
    /**
     * Subset of medicamentos whose name matches filterText; filterText() clears and refills this
     * same holder, so a reference to it held elsewhere sees the new contents.
     */
    private Medicamento.MedicamentoHolder medicamentosFiltered = new Medicamento.MedicamentoHolder();
    /**
     * onQueryTextChange stores this lower-cased in the default locale, so matching against
     * lower-cased names ignores case.
     */
    private String filterText = "";

    int selectedLinha = 0;
    int selectedEspecialidade = 0;

    /**
     * Check-box states, passed unchanged to the database query on every reload.
     */
    boolean isExclusivo = false;
    boolean isSemiExclusivo = false;
    boolean isLancamento = false;
    boolean isFarma = false;

    @AfterInject
    void afterInject() {
        // The host activity must be a BaseMenuActivity or this cast throws; its database helper
        // feeds both the filters and the list.
        activity = (BaseMenuActivity) getActivity();
        adapter = new MenuListAdapter(this);
    }

    @AfterViews
    void afterViews() {
        // setupFilters must run first: setupMedicamentos reads each spinner's selected item, which
        // exists only once the spinner has an adapter.
        setupFilters();
        setupMedicamentos();

        productsList.setAdapter(adapter);

        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(this);
    }

    private void setupFilters() {
        LinkedList<String> filterLinhas = new LinkedList<String>();
        LinkedList<String> filterEspecialidades = new LinkedList<String>();
        filterLinhas.addAll(activity.getMyDbHelper().getAllFilterLinhas());
        filterEspecialidades.addAll(activity.getMyDbHelper()
                .getAllFilterEspecialidade());

        Collections.sort(filterLinhas);
        Collections.sort(filterEspecialidades);
        // The headings are added after sorting, so they stay at position 0. Until the user picks
        // something, the heading text is what reaches the query.
        filterLinhas.addFirst("Linha");
        filterEspecialidades.addFirst("Especialidade");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, filterLinhas);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, filterEspecialidades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerLinha.setAdapter(adapter);
        spinnerEspecialidade.setAdapter(adapter2);

        // One listener serves both spinners, and any selection on either one triggers a full
        // reload from the database.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                setupMedicamentos();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        spinnerLinha.setOnItemSelectedListener(listener);
        spinnerEspecialidade.setOnItemSelectedListener(listener);
    }

    private void setupMedicamentos() {
        // The selected item's text, heading included, goes to the query as is, along with the four
        // flags.
        medicamentos = activity.getMyDbHelper().getAllMedicamentos(isExclusivo,
                isSemiExclusivo, isLancamento, isFarma, spinnerLinha
                        .getSelectedItem().toString(), spinnerEspecialidade
                        .getSelectedItem().toString());
        Collections.sort(medicamentos);
        filterText();
    }

    public Medicamento.MedicamentoHolder getMedicamentos() {
        return medicamentos;
    }

    @CheckedChange(R.id.check_exclusivo)
    void checkExclusivo(CompoundButton check, boolean isChecked) {
        isExclusivo = isChecked;
        setupMedicamentos();
    }

    @CheckedChange(R.id.check_semiexclusivo)
    void checkSemiExclusivo(CompoundButton check, boolean isChecked) {
        isSemiExclusivo = isChecked;
        setupMedicamentos();
    }

    @CheckedChange(R.id.check_lancamentos)
    void checkLancamentos(CompoundButton check, boolean isChecked) {
        isLancamento = isChecked;
        setupMedicamentos();
    }

    @CheckedChange(R.id.check_farma)
    void checkFarma(CompoundButton check, boolean isChecked) {
        isFarma = isChecked;
        setupMedicamentos();
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters at once over the loaded list without touching the database. Returning false lets
        // the SearchView apply its own default handling.
        filterText = query.toLowerCase(Locale.getDefault());
        filterText();
        return false;
    }

    private void filterText() {
        medicamentosFiltered.clear();
        // Example: filterText "cor" keeps a medicine named "Abc Cor", because its lower-cased name
        // "abc cor" contains "cor".
        for (Medicamento medicamento : medicamentos) {
            if (medicamento.getNome().toLowerCase(Locale.getDefault())
                    .contains(filterText)
                    || medicamento.getNome()
                    .toLowerCase(Locale.getDefault())
                    .startsWith(filterText)) {
                medicamentosFiltered.add(medicamento);
            }
        }
        // Notifying after the refill makes the list redraw from the new subset.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // The label appears only when no medicine passed the filter, and it is hidden again as
        // soon as one does.
        if (medicamentosFiltered.size() == 0) {
            listEmpty.setVisibility(View.VISIBLE);
        } else {
            listEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing to the live filtering done on each change; false leaves the
        // submit to the SearchView.
        return false;
    }

    public Medicamento.MedicamentoHolder getMedicamentosFiltered() {
        return medicamentosFiltered;
    }

    public void setMedicamentosFiltered(Medicamento.MedicamentoHolder medicamentosFiltered) {
        this.medicamentosFiltered = medicamentosFiltered;
    }

}
