/*
 * Holds a fixed lookup table from two-letter country codes to document identifier arrays. The
 * constructor builds the whole table once, and getVersions is a plain read of it. Each value array
 * has exactly four slots, in the order given by the inline comment: tc at 0, pp at 1, pc at 2, ph
 * at 3. An empty string marks a slot with no identifier for that country. Most countries fill only
 * slots 0 and 1. KR also fills slot 2, BR fills slot 3, and TR fills slot 2. Countries not listed
 * have no entry, so lookups for them return null.
 */
package com.samsung.android.shealthmonitor.helper;

import java.util.HashMap;

public class DocumentVersion {
    /**
     * Keyed by uppercase two-letter codes; keys are unique, so a repeated put for the same code
     * would silently replace the earlier entry.
     */
    private HashMap<String, String[]> mDocumentMap;

    public DocumentVersion() {
        initDocumentMap();
    }

    private void initDocumentMap() {
        // Double-brace initialisation: an anonymous HashMap subclass whose instance initializer
        // runs all the puts below. As an inner class created in an instance method, it also holds
        // a reference to this DocumentVersion.
        mDocumentMap = new HashMap<String, String[]>() {
            {
                //tc 0, pp 1, pc 2, ph 3
                put("KR", new String[]{"TC_KR_20200715", "PP_KR_20210914", "PC_KR_20201130", ""});

                // Worked read: getVersions("BR") returns an array whose index 1 is
                // "PP_BR_20201127" and whose index 3 is "PH_BR_20201127", while its index 2 is
                // empty.
                put("US", new String[]{"TC_US_20200901", "PP_US_20201125", "", ""});
                put("BR", new String[]{"TC_BR_20200901", "PP_BR_20201127", "", "PH_BR_20201127"});
                put("AE", new String[]{"TC_AE_20210101", "PP_AE_20201220", "", ""});
                put("CL", new String[]{"TC_CL_20201204", "PP_CL_20201203", "", ""});
                put("ID", new String[]{"TC_ID_20201231", "PP_ID_20201231", "", ""});

                put("AT", new String[]{"TC_AT_20210120", "PP_AT_20210120", "", ""});            //EU Austria
                put("BE", new String[]{"TC_BE_20210120", "PP_BE_20210120", "", ""});            //EU Belgium
                put("BG", new String[]{"TC_BG_20210120", "PP_BG_20210120", "", ""});            //EU Bulgaria
                put("CH", new String[]{"TC_CH_20210120", "PP_CH_20210120", "", ""});            //EU/UK Switzerland
                put("CZ", new String[]{"TC_CZ_20210120", "PP_CZ_20210120", "", ""});            //EU Czech Republic
                put("DE", new String[]{"TC_DE_20210120", "PP_DE_20210120", "", ""});            //EU Germany
                put("DK", new String[]{"TC_DK_20210120", "PP_DK_20210120", "", ""});            //EU Denmark
                put("EE", new String[]{"TC_EE_20210120", "PP_EE_20210120", "", ""});            //EU Estonia
                put("ES", new String[]{"TC_ES_20210120", "PP_ES_20210120", "", ""});            //EU Spain
                put("FI", new String[]{"TC_FI_20210120", "PP_FI_20210120", "", ""});            //EU Finland
                put("FR", new String[]{"TC_FR_20210120", "PP_FR_20210120", "", ""});            //EU France
                // RE reuses France's identifiers, so "RE" and "FR" return equal contents, though
                // in separate array instances.
                put("RE", new String[]{"TC_FR_20210120", "PP_FR_20210120", "", ""});            //EU/UK Reunion(FR)
                put("GB", new String[]{"TC_GB_20210120", "PP_GB_20210120", "", ""});            //EU United Kingdom
                put("GR", new String[]{"TC_GR_20210120", "PP_GR_20210120", "", ""});            //EU Greece
                put("HR", new String[]{"TC_HR_20210120", "PP_HR_20210120", "", ""});            //EU Croatia
                put("HU", new String[]{"TC_HU_20210120", "PP_HU_20210120", "", ""});            //EU Hungary
                put("IE", new String[]{"TC_IE_20210120", "PP_IE_20210120", "", ""});            //EU Ireland
                put("IS", new String[]{"TC_IS_20210120", "PP_IS_20210120", "", ""});            //EU Iceland
                put("IT", new String[]{"TC_IT_20210120", "PP_IT_20210120", "", ""});            //EU Italy
                put("LT", new String[]{"TC_LT_20210120", "PP_LT_20210120", "", ""});            //EU Lithuania
                put("LV", new String[]{"TC_LV_20210120", "PP_LV_20210120", "", ""});            //EU Latvia
                put("NL", new String[]{"TC_NL_20210120", "PP_NL_20210120", "", ""});            //EU Netherlands
                put("NO", new String[]{"TC_NO_20210120", "PP_NO_20210120", "", ""});            //EU/UK Norway
                put("PL", new String[]{"TC_PL_20210120", "PP_PL_20210120", "", ""});            //EU Poland
                put("PT", new String[]{"TC_PT_20210120", "PP_PT_20210120", "", ""});            //EU Portugal
                put("RO", new String[]{"TC_RO_20210120", "PP_RO_20210120", "", ""});            //EU Romania
                put("SE", new String[]{"TC_SE_20210120", "PP_SE_20210120", "", ""});            //EU Sweden
                put("SI", new String[]{"TC_SI_20210120", "PP_SI_20210120", "", ""});            //EU Slovenia
                put("SK", new String[]{"TC_SK_20210120", "PP_SK_20210120", "", ""});            //EU Slovakia
                put("HK", new String[]{"TC_HK_20201231", "PP_HK_20201231", "", ""});
                put("RU", new String[]{"TC_RU_20210224", "PP_RU_20210316", "", ""});
                put("CY", new String[]{"TC_CY_20210120", "PP_CY_20210120", "", ""});            //EU Cyprus
                put("SG", new String[]{"TC_SG_20210501", "PP_SG_20210501", "", ""});
                put("AZ", new String[]{"TC_AZ_20210607", "PP_AZ_20210607", "", ""});
                put("GE", new String[]{"TC_GE_20210607", "PP_GE_20210607", "", ""});
                put("PY", new String[]{"TC_PY_20210524", "PP_PY_20210524", "", ""});
                put("AU", new String[]{"TC_AU_20210813", "PP_AU_20210813", "", ""});
                put("TW", new String[]{"TC_TW_20211101", "PP_TW_20211101", "", ""});
                put("CA", new String[]{"TC_CA_20220207", "PP_CA_20220207", "", ""});
                put("UA", new String[]{"TC_UA_20220207", "PP_UA_20220207", "", ""});
                put("IL", new String[]{"TC_IL_20220301", "PP_IL_20220301", "", ""});

                //same SELA doc
                put("PA", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                // Together with PA above, these eight codes share the same SELA identifiers. Each
                // has its own array, so changing one entry leaves the others as they are.
                put("GT", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("HN", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("SV", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("EC", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("CR", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("DO", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("VE", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});
                put("NI", new String[]{"TC_SELA_20220301", "PP_SELA_20220301", "", ""});

                put("VN", new String[]{"TC_VN_20220301", "PP_VN_20220301", "", ""});
                put("ZA", new String[]{"TC_ZA_20220301", "PP_ZA_20220301", "", ""});
                put("TR", new String[]{"TC_TR_20220418", "PP_TR_20220418", "PN_TR_20220422", ""});
                put("PE", new String[]{"TC_PE_20220501", "PP_PE_20220501", "", ""});
                put("BO", new String[]{"TC_BO_20220501", "PP_BO_20220501", "", ""});
            }
        };
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * what later lookups return. HashMap.get is case-sensitive: "br" or a code absent from the
     * table, such as "JP", yields null, and callers must handle that before indexing.
     */
    public String[] getVersions(String countryCode) {
        if (mDocumentMap != null) {
            return mDocumentMap.get(countryCode);
        } else {
            return null;
        }
    }
}
