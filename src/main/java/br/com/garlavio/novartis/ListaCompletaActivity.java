/*
 * Shows every medicine from the database, sorted, through ProductListAdapter, next to five ICMS
 * buttons of which exactly one is highlighted. The chosen ICMS value is kept in prefs, so the
 * selection survives restarts and is reapplied first in afterViews. The screen also makes sure a
 * PDF from the assets exists on disk under a directory taken from a string resource. sendEmail
 * then offers that file to a mail client through a send chooser.
 */
package br.com.garlavio.novartis;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.garlavio.novartis.adapter.ProductListAdapter;
import br.com.garlavio.novartis.api.BaseMenuActivity;
import br.com.garlavio.novartis.model.Medicamento;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_lista_completa)
public class ListaCompletaActivity extends BaseMenuActivity {

    @ViewById
    ListView listaProdutos;

    Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();

    @Bean
    ProductListAdapter adapter;

    @ViewById
    TextView icms;

    @ViewById
    ImageView icms20;

    @ViewById
    ImageView icms18;

    @ViewById
    ImageView icms17;

    @ViewById
    ImageView icms12;

    @ViewById
    ImageView icms175;

    /**
     * Set in afterInject once resources can be read, and static, so every instance shares it.
     * Paths are built by plain concatenation, so the value must end with a separator: a directory
     * ending in / joined with lista_completa_1.pdf gives the full file path.
     */
    private static String FILE_PATH;

    private static String FILE_NAME = "lista_completa_1.pdf";

    @AfterInject
    void afterInject() {
        FILE_PATH = getString(R.string.novartis_path);
    }

    @AfterViews
    void afterViews() {

        // Re-applies the stored value so the highlight and label match it; setSelection writes the
        // same value back, which leaves it unchanged.
        setSelection(prefs.icms().get());

        // Replaces the empty holder created at field initialisation.
        medicamentos = getMyDbHelper().getTodosMedicamentos();

        // Sorts in the natural order of the elements, so their compareTo decides the row order.
        Collections.sort(medicamentos);

        listaProdutos.setAdapter(adapter);

        try {

            // Copies the PDF from the assets only when it is not already on disk, so later visits
            // reuse the existing copy.
            if (!checkFile())
                copyFile();

        } catch (IOException e) {
            // A failed copy is only logged, and the list screen still opens.
            e.printStackTrace();
            Log.e("Erro", e.getMessage());
        }
    }

    private void setSelection(int selection) {
        prefs.icms().put(selection);
        // 175 stands for 17,5 in the label. For example, 18 gives ICMS, a line break, then 18%,
        // while 175 gives 17,5%.
        icms.setText("ICMS " + "\n" + " " + (selection != 175 ? selection : "17,5") + "%");
        adapter.notifyDataSetChanged();
        // Exactly one image ends up selected. Any value other than 20, 18, 17 or 175 falls through
        // to the last branch and highlights icms12.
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

    /**
     * Attaches the PDF at FILE_PATH + FILE_NAME, so it depends on afterViews having copied that
     * file beforehand.
     */
    @Click(R.id.sendEmail)
    void sendEmail() {

        // Cria um arquivo com o caminho onde está armazenado o arquivo pdf
        File file = new File(FILE_PATH + FILE_NAME);
        Log.d("Lista", FILE_PATH + FILE_NAME);
        // Cria um Uri com o arquivo
        Uri uri = Uri.fromFile(file);

        // Cria um intent com o "ACTION_SEND" como propósito
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Define o tipo como o do anexo, um pdf
        emailIntent.setType("application/pdf");

        // Coloca o assunto do email
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lista de produtos Sandoz");

        // Coloca uma anexo. Este anexo é necessário estar no dispositivo
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Coloca o texto alternativo com a formatação em html
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml((""

                + "<p>A Sandoz agradece pela parceria e disponibiliza a <strong>Lista de Produtos Sandoz</strong>, para fins estritamente comerciais.</p>"
                + "<p>Para informações mais detalhadas, nossos representantes estão a sua disposição!</p><br><br>"
                + "<p>Atenciosamente</p>" + "<p>Sandoz do Brasil</p>"
                + "<p>Indústria Farmacêutica Ltda</p>"
        ) + ""));

        //Abrir o popup de escolher qual client irá utilizar
        startActivity(Intent.createChooser(emailIntent, "Enviar e-mail..."));
    }


    /**
     * Returns the sorted holder loaded in afterViews, or the empty one before that.
     */
    public Medicamento.MedicamentoHolder getMedicamentos() {
        return medicamentos;
    }

    public void setMedicamentos(Medicamento.MedicamentoHolder medicamentos) {
        this.medicamentos = medicamentos;
    }

    /**
     * Copies in 1 KB chunks until read returns no more bytes. The streams are closed even if an
     * exception is thrown.
     */
    private void copyFile() throws IOException {
        // Set the output file stream.
        String outFileName = FILE_PATH + FILE_NAME;
        // The asset and the written file share FILE_NAME. FileOutputStream creates or overwrites
        // the target and needs the directory that checkFile has already made.
        try (InputStream mInput = getAssets().open(FILE_NAME);
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            // Transfer bytes from the input file to the output file.
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at end of stream. For example, a 2500-byte asset is written as 1024,
            // 1024 and then 452 bytes.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    private boolean checkFile() {
        File dir = new File(FILE_PATH);
        // Creates the directory and any missing parents as a side effect, so copyFile can open its
        // output afterwards.
        dir.mkdirs();
        Log.d("lista_check", "" + dir.exists());
        File file = new File(FILE_PATH + FILE_NAME);
        Log.d("lista_check", "" + file.exists());
        // True only when the PDF already exists; its content is not compared with the asset.
        return file.exists();
    }
}
