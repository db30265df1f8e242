/*
 * Holds one medicine's catalogue data as text properties, a list of icon flags and an optional
 * parent entry, and can be serialized whole. IconeType turns a flag name into a drawable resource
 * through typeFromName, which returns null for unknown names, so a caller adding its result to
 * icones can add null unless it checks first. Items sort by variavel ignoring case, and
 * getBulaFile lowercases the stored name, so both need non-null values before they are used.
 */
package br.com.garlavio.novartis.model;

import br.com.garlavio.novartis.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable covers every non-transient field, including parent, so writing one item also writes
 * its parent chain and its icone constants, which Java serializes by name.
 */
public class Medicamento implements Comparable<Medicamento>, Serializable {

    /**
     * Maps a flag name to the drawable used to show it; several constants share a drawable, so
     * drawables are not unique keys.
     */
    public enum IconeType {
        CARDIOLOGIA("FL_ICONE_CARDIOLOGICO", R.drawable.icone_cardiologico),
        DIABETE("FL_ICONE_DIABETES", R.drawable.icone_diabetes),
        SNC("FL_ICONE_SNC", R.drawable.icone_cardiologico),
        CONTINUO("FL_ICONE_CONTINUO", R.drawable.icone_continuo),
        CONTINUO_C1("FL_ICONE_CONTINUO_C1", R.drawable.icone_continuo_c1),
        CONTINUO_B1("FL_ICONE_CONTINUO_B1", R.drawable.icone_continuo_b1),
        S_FEMININA("FL_ICONE_S_FEMININA", R.drawable.icone_s_feminina),
        INVERNO("FL_ICONE_INVERNO", R.drawable.icone_inverno),
        VERAO("FL_ICONE_VERAO", R.drawable.icone_verao),
        COLIRIO("FL_ICONE_COLIRIO", R.drawable.icone_colirio),
        TOP_30("FL_ICONE_TOP_30", R.drawable.icone_top_30),
        SNC_C1("FL_ICONE_SNC_C1", R.drawable.icone_snc_c1),
        SNC_B1("FL_ICONE_SNC_B1", R.drawable.icone_snc_b1),
        C1_SOLO("FL_ICONE_C1_SOLO", R.drawable.icone_c1_solo),
        /**
         * Its flag name lacks the ICONE part the others share, so a lookup must use that exact
         * text.
         */
        FARMACIA_POPULAR("FL_FARMA_POPULAR", R.drawable.fp);

        private String nomeIcone;
        /**
         * An Android resource id from the R class.
         */
        private int drawable;

        IconeType(String nomeIcone, int drawable) {
            this.nomeIcone = nomeIcone;
            this.drawable = drawable;
        }

        /**
         * Scans the constants in declaration order and returns the first whose flag name equals
         * name ignoring case, so "fl_icone_verao" gives VERAO. No match returns null, and so does
         * a null name, since equalsIgnoreCase(null) is false.
         */
        public static IconeType typeFromName(String name) {
            for (IconeType type : IconeType.values()) {
                if (type.nomeIcone.equalsIgnoreCase(name)) {
                    return type;
                }
            }

            return null;
        }

        public int getDrawable() {
            return drawable;
        }

        /**
         * Changes the shared enum constant itself, so every use of that constant in the process
         * sees the new drawable; the change is not stored and is lost when the process ends.
         */
        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * Each icms field is a separate text value; no parsing or conversion happens here, in the
     * getters or the setters.
     */
    public String getIcms12() {
        return icms12;
    }

    public void setIcms12(String icms12) {
        this.icms12 = icms12;
    }

    public String getIcms17() {
        return icms17;
    }

    public void setIcms17(String icms17) {
        this.icms17 = icms17;
    }

    public String getIcms18() {
        return icms18;
    }

    public void setIcms18(String icms18) {
        this.icms18 = icms18;
    }

    public String getIcms19() {
        return icms19;
    }

    public void setIcms19(String icms19) {
        this.icms19 = icms19;
    }

    private String nome;

    /**
     * Optional link to another Medicamento. Nothing stops a cycle, and Java serialization would
     * still write one, since it tracks objects it has already written.
     */
    private Medicamento parent;

    public String getIcms175() {
        return icms175;
    }

    public void setIcms175(String icms175) {
        this.icms175 = icms175;
    }

    private String codigo;
    private String farmaco;
    private String apresentacao;
    private String lista;
    private String cxaPadrao;
    private String icms12;
    private String icms175;
    private String icms17;
    private String icms18;
    private String icms19;
    /**
     * Kept apart from any FARMACIA_POPULAR entry in icones; nothing here keeps the two in
     * agreement.
     */
    private boolean isFarmaPopular;
    private String barcodeFile;
    private String lider;
    private String imagePack;
    private String imageBackground;
    private String indicacao;
    private String classe;
    private String referencia;
    private String variavel;
    /**
     * Starts as an empty mutable list, and getIcones returns this same list, so callers can add to
     * it directly; setIcones replaces it and may leave it null.
     */
    private List<IconeType> icones = new ArrayList<>();

    public String getVariavel() {
        return variavel;
    }

    public void setVariavel(String variavel) {
        this.variavel = variavel;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getFarmaco() {
        return farmaco;
    }

    public void setFarmaco(String farmaco) {
        this.farmaco = farmaco;
    }

    public String getApresentacao() {
        return apresentacao;
    }

    public void setApresentacao(String apresentacao) {
        this.apresentacao = apresentacao;
    }

    public String getLista() {
        return lista;
    }

    public void setLista(String lista) {
        this.lista = lista;
    }

    public String getCxaPadrao() {
        return cxaPadrao;
    }

    public void setCxaPadrao(String cxaPadrao) {
        this.cxaPadrao = cxaPadrao;
    }

    public boolean isFarmaPopular() {
        return isFarmaPopular;
    }

    public void setFarmaPopular(boolean farmaPopular) {
        isFarmaPopular = farmaPopular;
    }

    public String getBarcodeFile() {
        return barcodeFile;
    }

    public void setBarcodeFile(String barcodeFile) {
        this.barcodeFile = barcodeFile;
    }

    public String getLider() {
        return lider;
    }

    public void setLider(String lider) {
        this.lider = lider;
    }

    public String getImagePack() {
        return imagePack;
    }

    public void setImagePack(String imagePack) {
        this.imagePack = imagePack;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }

    public String getIndicacao() {
        return indicacao;
    }

    public void setIndicacao(String indicacao) {
        this.indicacao = indicacao;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    /**
     * Gives a list of items a named Serializable class, so the list, each item and each item's
     * parents are written together.
     */
    public static class MedicamentoHolder extends ArrayList<Medicamento> implements Serializable {}

    @Override
    public int compareTo(Medicamento another) {
        // Orders by variavel ignoring case, so "abc" sorts before "ABD". Throws
        // NullPointerException if this item's variavel is null, and also if another or its
        // variavel is null.
        return this.variavel.compareToIgnoreCase(another.getVariavel());
    }

    public List<IconeType> getIcones() {
        return icones;
    }

    public void setIcones(List<IconeType> icones) {
        this.icones = icones;
    }

    public String getBulaFile() {
        // Lowercases with the default locale on every call while the setter stores the value as
        // given; a null bulaFile throws NullPointerException here.
        return bulaFile.toLowerCase();
    }

    public void setBulaFile(String bulaFile) {
        this.bulaFile = bulaFile;
    }

    private String bulaFile;

    public Medicamento getParent() {
        return parent;
    }

    public void setParent(Medicamento parent) {
        this.parent = parent;
    }
}
