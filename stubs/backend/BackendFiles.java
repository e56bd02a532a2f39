/*
 * Back-end stand-in (not app code): finds the stand-in's data files (stubs/backend/*.json). The
 * stubs/ folder is a Java source root only, so its JSON files are not copied next to the
 * compiled classes; a relative path is therefore looked up from the working directory, from the
 * project root named by the system property backend.root (or Maven's basedir), from each parent
 * of the working directory, and from each parent of the folder the backend classes were loaded
 * from (e.g. <project>/target/classes).
 */
package backend;

import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.List;

public final class BackendFiles
{
	private BackendFiles()
	{
	}

	/** The existing file for path (absolute, or relative to the project root). */
	public static Path find(String path) throws FileNotFoundException
	{
		Path given = Paths.get(path);
		if (given.isAbsolute())
		{
			if (Files.isRegularFile(given))
				return given;
			throw new FileNotFoundException(path);
		}
		for (Path root : roots())
		{
			for (Path dir = root; dir != null; dir = dir.getParent())
			{
				Path candidate = dir.resolve(given);
				if (Files.isRegularFile(candidate))
					return candidate;
			}
		}
		throw new FileNotFoundException(path + " (looked from " + roots() + ")");
	}

	private static List<Path> roots()
	{
		List<Path> roots = new ArrayList<>();
		for (String property : new String[]{"backend.root", "basedir"})
		{
			String value = System.getProperty(property);
			if (value != null && !value.isEmpty())
				roots.add(Paths.get(value).toAbsolutePath());
		}
		roots.add(Paths.get("").toAbsolutePath());
		try
		{
			CodeSource source = BackendFiles.class.getProtectionDomain().getCodeSource();
			if (source != null && source.getLocation() != null)
				roots.add(Paths.get(source.getLocation().toURI()).toAbsolutePath());
		}
		catch (URISyntaxException | IllegalArgumentException | SecurityException e)
		{
			// no class location: the other roots remain
		}
		try
		{
			java.net.URL self = BackendFiles.class.getResource("BackendFiles.class");
			if (self != null && "file".equals(self.getProtocol()))
				roots.add(Paths.get(self.toURI()).getParent());
		}
		catch (URISyntaxException | IllegalArgumentException e)
		{
			// not a plain file: the other roots remain
		}
		return roots;
	}
}
