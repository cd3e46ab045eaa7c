/*
 * Maps file extensions to a reader class name, a reader type (document or picture) and a size
 * limit, using two fixed tables. Every public lookup goes through getReaderEntiy, which searches
 * the document table and then the picture table, ignoring case. Each lookup also has a fallback
 * for a null or unknown extension: null, 0 or READER_TYPE_INVALID.
 */
package com.dallalix.truetouch.freader;

public class KReaderManager {
    private static final int MB = 1024 * 1024;

    public static final int READER_TYPE_DOC = 1;
    public static final int READER_TYPE_PIC = 2;
    public static final int READER_TYPE_INVALID = -1;

    /**
     * Sentinel returned by getInnerReader on a miss; getReaderByExt tests for it by identity.
     */
    private static final String NULL_READER = "";

    private static class ReaderEntity {
        String ext;
        String reader;
        int type;
        int sizeLimit;//单位MB

        public ReaderEntity(String ext, String reader, int type, int sizeLimit) {
            super();
            this.ext = ext;
            this.reader = reader;
            this.type = type;
            this.sizeLimit = sizeLimit;
        }
    }

    /**
     * Extensions include the leading dot, because lookups compare the whole string. Several text
     * formats share one reader name.
     */
    private static final ReaderEntity[] DOC_READER_ENT = {
            new ReaderEntity(".pdf", "KPdfReader", READER_TYPE_DOC, 80),
            new ReaderEntity(".ppt", "KPptReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".doc", "KDocReader", READER_TYPE_DOC, 20),

            new ReaderEntity(".txt", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".log", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".xml", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".conf", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".ini", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".sh", "KTxtReader", READER_TYPE_DOC, 20),

            new ReaderEntity(".h", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".c", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".cpp", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".java", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".htm", "KTxtReader", READER_TYPE_DOC, 20),
            new ReaderEntity(".html", "KTxtReader", READER_TYPE_DOC, 20),
    };

    private static final ReaderEntity[] PIC_READER_ENT = {
            new ReaderEntity(".bmp", "KPictureReader", READER_TYPE_PIC, 20),
            new ReaderEntity(".png", "KPictureReader", READER_TYPE_PIC, 20),
            new ReaderEntity(".jpg", "KPictureReader", READER_TYPE_PIC, 20),
            new ReaderEntity(".jpeg", "KPictureReader", READER_TYPE_PIC, 20),
            new ReaderEntity(".gif", "KPictureReader", READER_TYPE_PIC, 20),
    };

    private KReaderManager() {

    }

    /**
     * Returns a fully qualified class name for the extension, or null when ext is null or is in
     * neither table.
     */
    public static String getReaderByExt(String ext) {
        String reader = null;
        if (null != ext) {
            String innerReader = getInnerReader(ext);
            if (NULL_READER != innerReader) {//注意是地址不等
                // Qualifies the short name with this class's package, e.g. "KPdfReader" becomes
                // "com.dallalix.truetouch.freader.KPdfReader".
                reader = KReaderManager.class.getPackage().getName() + "." + innerReader;
            }
        }
        return reader;
    }

    /**
     * Returns the limit in bytes: .pdf gives 80 * 1048576 = 83886080, .png gives 20 * 1048576 =
     * 20971520, and a null or unknown extension gives 0.
     */
    public static long getSupportedSizeLimit(String ext) {
        long byteSizeLimit = 0;
        if (null != ext) {
            ReaderEntity entity = getReaderEntiy(ext);
            if (null != entity) {
                byteSizeLimit = entity.sizeLimit * MB;
            }
        }
        return byteSizeLimit;
    }

    /**
     * Returns READER_TYPE_DOC or READER_TYPE_PIC from the matching entry, or READER_TYPE_INVALID
     * for null or unknown input.
     */
    public static int getReaderType(String ext) {
        int type = READER_TYPE_INVALID;
        if (null != ext) {
            ReaderEntity entity = getReaderEntiy(ext);
            if (null != entity) {
                type = entity.type;
            }
        }
        return type;
    }

    /**
     * Builds a new array on each call, in table order, so changes made by callers do not reach the
     * table.
     */
    public static String[] getSupportedDocExts() {
        String[] exts = new String[DOC_READER_ENT.length];
        for (int i = 0; i < DOC_READER_ENT.length; i++) {
            exts[i] = DOC_READER_ENT[i].ext;
        }
        return exts;
    }

    public static String[] getSupportedPicExts() {
        String[] exts = new String[PIC_READER_ENT.length];
        for (int i = 0; i < PIC_READER_ENT.length; i++) {
            exts[i] = PIC_READER_ENT[i].ext;
        }
        return exts;
    }

    private static String getInnerReader(String ext) {
        ReaderEntity entity = getReaderEntiy(ext);
        return (null == entity) ? NULL_READER : entity.reader;
    }

    /**
     * Linear search. The document table is checked first, so if an extension appeared in both
     * tables the document entry would win. Matching ignores case, so ".PDF" finds the .pdf entry.
     */
    private static ReaderEntity getReaderEntiy(String ext) {
        for (int i = 0; i < DOC_READER_ENT.length; i++) {
            if (DOC_READER_ENT[i].ext.equalsIgnoreCase(ext)) {
                return DOC_READER_ENT[i];
            }
        }

        for (int i = 0; i < PIC_READER_ENT.length; i++) {
            if (PIC_READER_ENT[i].ext.equalsIgnoreCase(ext)) {
                return PIC_READER_ENT[i];
            }
        }
        return null;
    }
}
