package app.oauth.core;

/**
 * Back handler for the back view of a custom title layout (AuthConfig.backButtonId). It behaves
 * like the built-in back button: stop loading, then step back or dismiss.
 */
public class CustomBackClickListener extends BackClickListener {
    public CustomBackClickListener(WebAuthDialog owner) {
        super(owner);
    }
}
