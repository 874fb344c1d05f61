/*
 * Callback for the text of a tapped link; FootnoteLinkListener implements it.
 */
package elrerix.quran.karim.adapter;

public interface LinkCallback {
		
		/**
		 * Receives the text of a tapped link.
		 */
		public void onTextSelected(String text);
		
}
