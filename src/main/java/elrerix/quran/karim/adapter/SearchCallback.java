package elrerix.quran.karim.adapter;

public interface SearchCallback {
		
		/**
		 * Receives the search text that was selected.
		 */
		public void onTextSelected(String text);
		
}
