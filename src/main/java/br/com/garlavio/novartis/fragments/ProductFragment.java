/*
 * Shows one group of medicines on a product screen: name, pack image, background, active
 * ingredient, reference, class, indication, a list of the group's items and a row of icons. The
 * group is fetched from the host ProdutoActivity by the position argument, and its first member
 * supplies the displayed details. The ICMS buttons store the chosen rate in the activity's
 * preferences, mark the matching button and refresh the list. During view setup the group's
 * leaflet PDF is copied from assets to FILE_PATH if it is not already there, and the PDF button
 * opens that copy.
 */
package br.com.garlavio.novartis.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.ProdutoActivity;
import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.adapter.ProdutosListaAdapter;
import br.com.garlavio.novartis.custom.views.ProductItemView;
import br.com.garlavio.novartis.model.Medicamento;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fragment_produto)
public class ProductFragment extends Fragment implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Read one of two ways in afterInject: as an index into the activity's medicine list when
     * isNovidades is false, otherwise as the group index itself.
     */
    @FragmentArg
    int position;
    @ViewById
    TextView nome;
    @ViewById
    ImageView imagePack;
    @ViewById
    ImageView viewPdf;
    @ViewById
    TextView farmaco;
    @ViewById
    TextView icms;
    @ViewById
    TextView referencia;
    @ViewById
    TextView classe;
    @ViewById
    TextView indicacao;
    @ViewById
    ListView listaProdutos;
    @ViewById
    ImageView icms12;
    @ViewById
    ImageView icms17;
    @ViewById
    ImageView icms18;
    @ViewById
    ImageView icms20;
    @ViewById
    ImageView icms175;
    @ViewById
    RelativeLayout mainLayout;
    ProdutoActivity activity;

    Medicamento medicamento;
    /**
     * The group being shown; afterInject replaces this default, and the group must hold at least
     * one item.
     */
    Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
    ProdutosListaAdapter listAdapter;
    ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Directory prefix that file names are appended to directly, so it must end with a path
     * separator for the PDF to land inside the directory. It is static, so every instance shares
     * the last value set.
     */
    @StringRes(R.string.novartis_path)
    protected static String FILE_PATH;


    @AfterInject
    void afterInject() {
        activity = (ProdutoActivity) getActivity();
        // Outside the novidades case, the group is looked up by the variavel value of the list
        // entry at position.
        if (!activity.isNovidades) {
            medicamentos = activity.getGroupsMedicamentos(activity
                    .getMedicamentosList().get(position).getVariavel());
        } else {
            medicamentos = activity.getGroupsMedicamentos(position);
        }
        // get(0) throws if the group is empty.
        medicamento = medicamentos.get(0);
    }

    @AfterViews
    void afterViews() {
        // Runs before listAdapter exists, so the refresh inside setSelection is skipped here; the
        // stored rate is written back unchanged.
        setSelection(activity.prefs.icms().get());

        listAdapter = new ProdutosListaAdapter(this);
        listaProdutos.setAdapter(listAdapter);

        Log.d("background", "" + medicamento.getNome());

        // findByName returns 0 when no drawable has that name, since getIdentifier reports a
        // missing resource that way.
        mainLayout.setBackgroundResource(findByName(medicamento
                .getImageBackground()));
        imageLoader.displayImage("drawable://"
                        + findByName(medicamento.getImagePack()),
                imagePack);

        nome.setText(medicamento.getNome());


        // Both a real null and the text "null" count as missing. farmaco is hidden with INVISIBLE
        // so it keeps its space, while referencia shows "N/D".
        if (medicamento.getFarmaco() != null
                && !medicamento.getFarmaco().equals("null")) {
            farmaco.setText(medicamento.getFarmaco());
            farmaco.setVisibility(View.VISIBLE);
        } else {
            farmaco.setVisibility(View.INVISIBLE);
        }
        if (medicamento.getReferencia() != null
                && !medicamento.getReferencia().equals("null")) {
            referencia.setText(medicamento.getReferencia());
        } else {
            referencia.setText("N/D");
        }
        classe.setText(medicamento.getClasse());
        indicacao.setText(medicamento.getIndicacao());
        // Lets a long indication scroll inside its own TextView.
        indicacao.setMovementMethod(new ScrollingMovementMethod());

        // Icons come from the parent of the group's last member. The i-th icon goes to view
        // icone_(i+1), so three icons fill and show icone_1 to icone_3.
        List<Medicamento.IconeType> icones = medicamentos.get(medicamentos.size() - 1)
                .getParent().getIcones();
        for (int i = 0; i < icones.size(); i++) {
            ImageView imageView = findIconeByNumber(i + 1);
            imageLoader.displayImage("drawable://"
                            + icones.get(i).getDrawable(),
                    imageView);

            imageView.setVisibility(View.VISIBLE);
        }

        // A copy failure is only logged, so the rest of the screen is still set up.
        try {
            if (!checkFile()){
                copyFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void setSelection(int selection) {
        activity.prefs.icms().put(selection);
        // 175 stands for 17.5: selection 175 shows "ICMS 17,5%", while 18 shows "ICMS 18%".
        icms.setText("ICMS " + (selection != 175 ? selection : "17,5") + "%");
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Exactly one button ends up selected, and any value other than 20, 18, 17 or 175 selects
        // the 12 button.
        if (selection == 20) {
            icms18.setSelected(false);
            icms20.setSelected(true);
            icms17.setSelected(false);
            icms12.setSelected(false);
            icms175.setSelected(false);

        } else if (selection == 18) {
            icms18.setSelected(true);
            icms20.setSelected(false);
            icms17.setSelected(false);
            icms12.setSelected(false);
            icms175.setSelected(false);
        } else if (selection == 17) {
            icms18.setSelected(false);
            icms20.setSelected(false);
            icms17.setSelected(true);
            icms12.setSelected(false);
            icms175.setSelected(false);
        } else if (selection == 175) {
            icms18.setSelected(false);
            icms20.setSelected(false);
            icms17.setSelected(false);
            icms12.setSelected(false);
            icms175.setSelected(true);
        } else {
            icms18.setSelected(false);
            icms20.setSelected(false);
            icms17.setSelected(false);
            icms12.setSelected(true);
            icms175.setSelected(false);
        }
    }

    @Click(R.id.icms12)
    void icms12() {
        setSelection(12);
    }

    @Click(R.id.icms17)
    void icms17() {
        setSelection(17);
    }

    @Click(R.id.icms175)
    void icms175() {
        setSelection(175);
    }

    @Click(R.id.icms20)
    void icms20() {
        setSelection(20);
    }

    @Click(R.id.icms18)
    void icms18() {
        setSelection(18);
    }

    public Medicamento.MedicamentoHolder getMedicamentos() {
        return medicamentos;
    }

    private int findByName(String drawableName) {
        Resources resources = activity.getResources();
        return resources.getIdentifier(drawableName.toLowerCase(Locale.ROOT), "drawable",
                activity.getPackageName());
    }

    private ImageView findIconeByNumber(int number) {
        int id;
        try {
            // Looks up the id by field name through reflection; the field is static, so the
            // argument given to getInt is ignored. A missing icone_N field throws a
            // RuntimeException, so a group's icon count cannot exceed the icone_ ids.
            Field field = R.id.class.getDeclaredField("icone_" + number);
            id = field.getInt(field);
        } catch (Exception e) {
            throw new RuntimeException("No resource ID found for: icone_"
                    + number + " / " + R.id.class, e);
        }
        // getView() is null before the view is created, so this works only once the fragment's
        // view exists.
        return (ImageView) this.getView().findViewById(id);
    }

    public void hideAllBarcodes() {
        // Only the rows the ListView currently has attached are its children, so rows scrolled off
        // screen are not reached; each child must be a ProductItemView or the cast throws.
        for (int i = 0; i < listaProdutos.getChildCount(); i++) {
            ProductItemView view = (ProductItemView) listaProdutos
                    .getChildAt(i);
            view.hideBarcode();
        }
    }

    @Click(R.id.view_pdf)
    void goToPdf() {

        // The same path that checkFile tests and copyFile writes to.
        File pdfFile = new File(FILE_PATH + medicamentos.get(0).getBulaFile()
                + ".pdf");
        Uri attachment = Uri.fromFile(pdfFile);
        // ACTION_VIEW with the PDF type asks the system for an app that can show the copied
        // leaflet.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(attachment, "application/pdf");
        startActivity(intent);

    }


    private void copyFile() throws IOException {
        String outFileName = FILE_PATH + medicamentos.get(0).getBulaFile()
                + ".pdf";
        // Both streams are closed, also when an exception is thrown.
        try (InputStream mInput = activity.getAssets().open(
                medicamentos.get(0).getBulaFile() + ".pdf");
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            // Copies in 1024-byte chunks, writing only the mLength bytes actually read, until read
            // returns -1 at end of stream.
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }

    }

    private boolean checkFile() {

        File directory = new File(FILE_PATH);
        // Creates the directory so copyFile can open its output stream; the result is not checked,
        // only logged through exists().
        directory.mkdirs();
        Log.d("lista_check", "" + directory.exists());
        File pdfFile = new File(FILE_PATH + medicamentos.get(0).getBulaFile()
                + ".pdf");
        Log.d("lista_check", "" + pdfFile.exists());
        return pdfFile.exists();
    }

}
