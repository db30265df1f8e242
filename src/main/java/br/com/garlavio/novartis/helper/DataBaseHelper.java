/*
 * Copies a prebuilt SQLite file from the app assets into the device database folder, then reads
 * medicine and login records from it. createDataBase must run before any query. It checks whether
 * the file exists under DB_PATH, lets SQLiteOpenHelper create the folder and an empty file, closes
 * it, and overwrites it byte for byte with the asset of the same name. Query methods get a
 * connection from getWritableDatabase, run raw SQL on TB_REMEDIOS or TB_CREDENCIAIS, and map
 * columns by position into Medicamento, Distribuidor or string lists. Several public methods only
 * copy another method's result into a new collection.
 */
package br.com.garlavio.novartis.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import br.com.garlavio.novartis.model.Distribuidor;
import br.com.garlavio.novartis.model.Medicamento;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Tables and data come only from the copied asset file; no schema is created in code.
 */
public class DataBaseHelper extends SQLiteOpenHelper {


    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
    //destination path (location) of our database on device
    private static String DB_PATH = "";
    /**
     * The same name is used for the asset file and for the database file on the device.
     */
    private static String DB_NAME = "sandoz";// Database name
    /**
     * Set only by openDataBase and released in close; the query methods use the helper's own
     * connection instead.
     */
    private SQLiteDatabase mDataBase;
    private final Context mContext;
    private static final String TABLE_USUARIOS = "TB_CREDENCIAIS";
    private static final String TABLE_REMEDIOS = "TB_REMEDIOS";

    /**
     * Column names passed to getFilter; getMedicamentos writes the same names directly into its
     * WHERE text.
     */
    private static final String COLUMN_LINHA = "DS_LAYOUT_BUSCA_LINHA";
    private static final String COLUMN_ESPECIALIDADE = "DS_LAYOUT_ESPECIALIDADE";

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DataBaseHelper(Context context) {

        // The factory is null, so the default cursors are used.
        super(context, DB_NAME, null, 1);// 1 is the database version
        // The path is the folder that SQLiteOpenHelper opens the database in. It is stored in a
        // static field, so the last constructed helper's context sets it for every instance.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.mContext = context;
    }


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // Only whether the file exists is checked, so an existing file is never replaced here.
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            // Opening through the helper creates the database folder and an empty file. Closing it
            // releases that file before copyDataBase overwrites it.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                // The IOException becomes an unchecked Error, so callers only see a failed copy if
                // they catch Error.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }



    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // DB_PATH already ends in "/", so this is the full database file path.
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {
        Log.d(TAG, "Delete Database");
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        //Open your local db as the input stream and the empty db as the output stream; both are
        //closed, also on an error
        try (InputStream mInput = mContext.getAssets().open(DB_NAME);
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    public void deleteDatabase() {

        Log.d(TAG, "Delete Database");
        // Context.deleteDatabase removes the file by name from the app's database folder, the same
        // folder DB_PATH points to.
        mContext.deleteDatabase(DB_NAME);
    }

    public boolean openDataBase() throws SQLException {
        // With CREATE_IF_NECESSARY a missing file is created empty. openDatabase returns a
        // database or throws, so the result is true whenever the call completes.
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;


    }

    /**
     * Closes the connection opened by openDataBase as well as the one managed by SQLiteOpenHelper.
     */
    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables arrive in the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade discards the current file and copies the asset again.
        deleteDatabase();
        try {
            createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Each true flag and each text filter that differs, ignoring case, from its placeholder word
     * ("linha" or "especialidade") adds one AND condition. Only the first two columns are mapped.
     * linha and especialidade must not be null.
     */
    public Medicamento.MedicamentoHolder getMedicamentos( boolean isExclusivo, boolean isSemiExclusivo, boolean  isLancamento,  boolean isFarma,  String linha, String especialidade) {

        Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
        StringBuilder query = new StringBuilder("SELECT  * FROM " + TABLE_REMEDIOS);
        List<String> args = new ArrayList<>();
        if(isExclusivo || isSemiExclusivo || isLancamento || isFarma
                || !especialidade.equalsIgnoreCase("especialidade") || !linha.equalsIgnoreCase("linha")){
            // WHERE is added only when at least one condition follows, and every condition ends in
            // "AND ", so removing the last 4 characters always removes that suffix. For example,
            // isFarma with linha "X" gives "... WHERE FL_FARMA_POPULAR like 1 AND
            // DS_LAYOUT_BUSCA_LINHA LIKE ? ".
            query.append(" WHERE ");

            if(isExclusivo){
                query.append("FL_LAYOUT_EXCLUSIVO like 1 AND ");
            }

            if(isSemiExclusivo){
                query.append("FL_LAYOUT_SE_EXCLUSIVO like 1 AND ");
            }

            if(isLancamento){
                query.append("FL_LAYOUT_LANCAMENTO like 1 AND ");
            }

            if(isFarma){
                query.append("FL_FARMA_POPULAR like 1 AND ");
            }

            if(!especialidade.equalsIgnoreCase("especialidade")){
                // The value is bound as a ? argument. Without wildcards, SQLite LIKE matches the
                // whole value, ignoring ASCII case.
                query.append("DS_LAYOUT_ESPECIALIDADE LIKE ? AND ");
                args.add(especialidade);
            }

            if(!linha.equalsIgnoreCase("linha")){
                query.append("DS_LAYOUT_BUSCA_LINHA LIKE ? AND ");
                args.add(linha);
            }

            // remove o ultimo "AND "
            query.delete(query.length() - 4, query.length());
        }

        Log.d(TAG, query.toString());
        SQLiteDatabase db = this.getWritableDatabase();

        // The arguments were added in the same order as their ? marks, especialidade before linha.
        Cursor cursor = db.rawQuery(query.toString(), args.toArray(new String[0]));

        if (cursor.moveToFirst()) {

            do {
                Medicamento medicamento = new Medicamento();
                medicamento.setVariavel(cursor.getString(0));
                medicamento.setNome(cursor.getString(1));
                //filtra repeticao nos itens buscados
                if(medicamentos.size() != 0){
                    Medicamento lastMedicamento = medicamentos.get(medicamentos.size() - 1);
                    // Only a row whose name matches the previous kept name is dropped. Names A, a,
                    // B, A keep A, B, A.
                    if(!lastMedicamento.getNome().equalsIgnoreCase(medicamento.getNome())){
                        medicamentos.add(medicamento);
                    }
                }else{
                    medicamentos.add(medicamento);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return medicamentos;
    }

    /**
     * Returns a new holder holding the items from getMedicamentos.
     */
    public Medicamento.MedicamentoHolder getAllMedicamentos(boolean isExclusivo, boolean isSemiExclusivo, boolean isLancamento, boolean isFarma, String linha, String especialidade) {

        Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
        medicamentos.addAll(getMedicamentos(isExclusivo, isSemiExclusivo, isLancamento, isFarma, linha, especialidade));

        return  medicamentos;
    }

    //Popula lista de filtros disponiveis com os valores distintos da coluna
    public List<String> getFilter(String columnName, List<String> filtros) {

        // columnName is put straight into the SQL, so it must be a real column name; the callers
        // below pass the constants.
        String query = "SELECT  "+ columnName +" FROM "+ TABLE_REMEDIOS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        Log.d(TAG, query);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String filter = cursor.getString(0);
                //filtra repeticao e  campos vazios
                if(filtros.size() == 0 || !filtros.contains(filter)){
                    // Null values are skipped. The contains check also covers entries already in
                    // the caller's list, so rows "A", null, "A", "B" on an empty list give [A, B].
                    // The list passed in is filled and returned.
                    if(filter != null){
                        filtros.add(filter);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return list
        return filtros;
    }

    public List<String> getName(boolean isNovidades){
        List<String> nomes = new ArrayList<>();
        // Duplicates and nulls from DS_VARIAVEL are kept, in cursor order.
        String query = "SELECT  DS_VARIAVEL FROM "+ TABLE_REMEDIOS;
        if(isNovidades){
            query += " WHERE FL_LAYOUT_LANCAMENTO like 1";
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        Log.d(TAG, query);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(0);
                nomes.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return nomes;
    }

    /**
     * Returns a LinkedList copy of getName's result.
     */
    public List<String> getNames(boolean isNovidades){
        List<String> nomes = new LinkedList<>();
        nomes.addAll(getName(isNovidades));

        return nomes;
    }

    /**
     * Columns are read by position, so this depends on the column order of TB_REMEDIOS in the
     * asset.
     */
    public Medicamento.MedicamentoHolder getMedicamentosSemFiltro() {
        Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
        String query = "SELECT * FROM "+ TABLE_REMEDIOS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        Log.d(TAG, query);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Medicamento medicamento = new Medicamento();
                medicamento.setVariavel(cursor.getString(0));
                medicamento.setNome(cursor.getString(1));
                medicamento.setCodigo(cursor.getString(3));

                medicamento.setApresentacao(cursor.getString(4));
                medicamento.setLista(cursor.getString(6));
                medicamento.setCxaPadrao(cursor.getString(7));

                medicamento.setFarmaco(cursor.getString(2));
                medicamento.setReferencia(cursor.getString(37));

                // Each ICMS value joins two columns with a space; by string concatenation a null
                // column appears as "null".
                medicamento.setIcms19(cursor.getString(8) + " " + cursor.getString(9));
                medicamento.setIcms18(cursor.getString(10) + " " + cursor.getString(11));
                medicamento.setIcms175(cursor.getString(12) + " " + cursor.getString(13));
                medicamento.setIcms17(cursor.getString(14) + " " + cursor.getString(15));
                medicamento.setIcms12(cursor.getString(16) + " " + cursor.getString(17));

                medicamentos.add(medicamento);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return medicamentos;
    }

    //retorna todos os medicamentos
    public Medicamento.MedicamentoHolder getTodosMedicamentos(){

        Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
        medicamentos.addAll(getMedicamentosSemFiltro());

        return medicamentos;
    }

    //retorna os medicamentos com o nome informado
    public Medicamento.MedicamentoHolder getProduct(String name, boolean isNovidade){

        Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
        medicamentos.addAll(getProduto(name, isNovidade));

        return medicamentos;
    }

    // retorna os medicamentos com o nome informado, com detalhes e icones
    public Medicamento.MedicamentoHolder getProduto(String name, boolean isNovidade){
        // Matches DS_VARIAVEL with LIKE. String.valueOf turns a null name into the text "null".
        // With isNovidade set, only launch rows are returned.
        Medicamento.MedicamentoHolder medicamentos = new Medicamento.MedicamentoHolder();
        String query;

        if(!isNovidade){
            query = "SELECT * FROM "+ TABLE_REMEDIOS + " WHERE DS_VARIAVEL like ?";
        }else{
            query = "SELECT * FROM "+ TABLE_REMEDIOS + " WHERE FL_LAYOUT_LANCAMENTO like 1 AND DS_VARIAVEL like ?";
        }


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(name)});
        Log.d(TAG, query);

        // A single parent is shared by every row, so its icon list collects icons from all matched
        // rows.
        Medicamento parent = new Medicamento();
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {

            // Each row is mapped by column position. The leaflet file name swaps spaces, "-" and
            // "+" for "_", drops "®", turns "..." into ".pdf" and lowercases the result: "Ab C®
            // 10-2..." becomes "ab_c_10_2.pdf".
            do {
                Medicamento medicamento = new Medicamento();
                medicamento.setVariavel(cursor.getString(0));
                medicamento.setNome(cursor.getString(1));
                medicamento.setCodigo(cursor.getString(3));

                medicamento.setApresentacao(cursor.getString(4));
                medicamento.setLista(cursor.getString(6));
                medicamento.setCxaPadrao(cursor.getString(7));

                medicamento.setFarmaco(cursor.getString(2));

                medicamento.setIcms19(cursor.getString(8) + " " + cursor.getString(9));
                medicamento.setIcms18(cursor.getString(10) + " " + cursor.getString(11));
                medicamento.setIcms175(cursor.getString(12) + " " + cursor.getString(13));
                medicamento.setIcms17(cursor.getString(14) + " " + cursor.getString(15));
                medicamento.setIcms12(cursor.getString(16) + " " + cursor.getString(17));

                medicamento.setBarcodeFile(cursor.getString(19));
                medicamento.setLider(cursor.getString(18));

                //verifica farma popular
                medicamento.setFarmaPopular(Double.parseDouble(cursor.getString(5)) > 0);

                //image pack
                medicamento.setImagePack(cursor.getString(35).toLowerCase(Locale.ROOT));
                medicamento.setImageBackground(cursor.getString(36).toLowerCase(Locale.ROOT));


                //indicacao
                medicamento.setIndicacao(cursor.getString(39));

                //caminho do arquivo do pdf da bula
                medicamento.setBulaFile(cursor.getString(40).replace(" ", "_").replace("®", "").replace("-", "_").replace("+", "_").replace("...", ".pdf").toLowerCase(Locale.ROOT));

                medicamento.setClasse(cursor.getString(38));
                medicamento.setReferencia(cursor.getString(37));

                //verifica icones nos filhos
                for(int i = 20; i < 35; i++) {
                    // Columns 20 to 34 must hold numeric text. Each positive one adds the icon
                    // found from its column name, unless the lookup gives null or the icon is
                    // already present.
                    if (Double.parseDouble(cursor.getString(i)) > 0) {
                        Medicamento.IconeType iconeType = Medicamento.IconeType.typeFromName(cursor.getColumnName(i));
                        if(iconeType != null && !parent.getIcones().contains(iconeType)){
                            parent.getIcones().add(iconeType);
                        }
                    }
                }

                // A positive column 5 adds the icon found from that column's name. The guard
                // checks for FARMACIA_POPULAR, which is not added if it is already present.
                if (Double.parseDouble(cursor.getString(5)) > 0)
                    if(!parent.getIcones().contains(Medicamento.IconeType.FARMACIA_POPULAR))
                    {
                        parent.getIcones().add(Medicamento.IconeType.typeFromName(cursor.getColumnName(5)));
                    }

                // All items point to the same parent, so each one sees the full icon set once the
                // loop ends.
                medicamento.setParent(parent);

                medicamentos.add(medicamento);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return medicamentos;
    }

    //verifica se validou login
    //retorna null se não conseguir e se conseguir retorna o distribuidor
    public Distribuidor login(String cnpj, String senha){
        // Both values are bound as arguments and String.valueOf turns null into "null". If several
        // rows match, the loop leaves the last row's values. null is returned when no row matches.
        String query = "SELECT * FROM " + TABLE_USUARIOS + " WHERE DS_CNPJ = ? AND DS_SENHA_ACESSO = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(cnpj), String.valueOf(senha)});
        if (cursor.moveToFirst()) {


            Distribuidor distribuidor = new Distribuidor();
            do {
                distribuidor.setNome(cursor.getString(0));
                distribuidor.setCnpj(cursor.getString(1));
                distribuidor.setSenha(cursor.getString(2));
            } while (cursor.moveToNext());
            cursor.close();

            return distribuidor;
        }
        cursor.close();

        return null;
    }

    /**
     * Fills a new list with the distinct non-null values of the line column.
     */
    public List<String> getAllFilterLinhas() {
        List<String> linhas = new ArrayList<>();
        getFilter(COLUMN_LINHA, linhas);
        return linhas;
    }

    /**
     * Same as above for the specialty column.
     */
    public List<String> getAllFilterEspecialidade() {
        List<String> especialidades = new ArrayList<>();
        getFilter(COLUMN_ESPECIALIDADE, especialidades);
        return especialidades;
    }



}
