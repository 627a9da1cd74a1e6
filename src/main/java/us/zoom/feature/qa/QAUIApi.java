package us.zoom.feature.qa;

/** The meeting's Q&A event hub; the native Q&A component reports its events here. */
public class QAUIApi extends ZmAbsQAUIApi {
    private static final QAUIApi INSTANCE = new QAUIApi();

    private QAUIApi() {
    }

    public static QAUIApi getInstance() {
        return INSTANCE;
    }
}
