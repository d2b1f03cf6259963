package app.music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command (see README): launches the app with the files of -Dfolder in its Soundmusic
 * folder, prints the rows the list shows and saves the screen to -Dscreen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends Host {

	@Test
	public void start() throws Exception {
		File[] files = new File(System.getProperty("folder")).listFiles();
		for (File file : files) {
			File copy = new File(songFolder(), file.getName());
			Files.copy(file.toPath(), copy.toPath());
			byte[] bytes = Files.readAllBytes(file.toPath());
			// The device reads the artist from the tags; here the ID3v1 tag at the file's end is read.
			if (bytes.length >= 128 && new String(bytes, bytes.length - 128, 3, StandardCharsets.ISO_8859_1).equals("TAG")) {
				ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST,
						new String(bytes, bytes.length - 95, 30, StandardCharsets.ISO_8859_1).trim());
			}
		}
		MainTabActivity main = start(new Intent(Intent.ACTION_MAIN));
		for (String row : rows(main)) {
			System.out.println(row);
		}
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		String path = System.getProperty("screen", "screen.png");
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to " + new File(path).getAbsolutePath());
	}
}
