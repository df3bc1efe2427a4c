// Stand-in for the host engine's reply to a method call; it keeps the reply for the host to read.
package results;

public class MethodResult {
  /** A result that this one stands for; TaskRunnable hands it the value. Null for the host's own. */
  public MethodResult delegate;
  /** "success", "error" or "notImplemented" once answered, else null. */
  public String outcome;
  /** The value of a success, or the code of an error. */
  public Object value;

  public void success(Object value) {
    answer("success", value);
  }

  public void error(String code, String message, Object details) {
    // Keeps the code only, dropping message and details that a real reply carries.
    answer("error", code);
  }

  public void notImplemented() {
    answer("notImplemented", null);
  }

  private void answer(String outcome, Object value) {
    this.outcome = outcome;
    this.value = value;
  }

  @Override
  public String toString() {
    return value == null ? outcome : outcome + " " + value;
  }
}
