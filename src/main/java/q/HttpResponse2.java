package q;

/**
 * An HTTP answer: status code and body text.
 */
public interface HttpResponse2 {

    int getStatusCode();

    String getContent();
}
