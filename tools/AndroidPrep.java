import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.ZipInputStream;

/** Build-time step run by maven-antrun-plugin before kapt/compile. Args:
 *  aarDir classesDir manifest resDir workDir bindingJavaOut rJavaOut resourceApk frameworkApk overlayResDir */
public class AndroidPrep {
  public static void main(String[] a) throws Exception {
    File aars = new File(a[0]), work = new File(a[4]);
    String manifest = a[2], pkg = packageOf(Files.readString(Path.of(manifest)));
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest, "-I", a[8], "-J", a[6], "-F", a[7], "-S", a[9], "-S", work + "/res")); // first -S wins
    List<String> libPkgs = new ArrayList<>();
    // 1. every NAME.aar: classes.jar content -> classesDir; res/** -> aarDir/NAME/res (fixed up for aapt v1)
    for (File aar : aars.listFiles((d, n) -> n.endsWith(".aar"))) {
      Path out = aars.toPath().resolve(aar.getName().replace(".aar", ""));
      try (var zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
        for (var e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
          String n = e.getName();
          if (n.equals("classes.jar")) unzip(new ZipInputStream(zip), Path.of(a[1]));
          else if (n.equals("AndroidManifest.xml")) libPkgs.add(packageOf(new String(zip.readAllBytes())));
          else if (n.startsWith("res/") && !e.isDirectory()) write(out.resolve(n), !n.endsWith(".xml") ? zip.readAllBytes()
              : new String(zip.readAllBytes()).replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                  .replace("<attr name=\"android:lStar\"/>", "").getBytes()); // aapt v1: no <id/> tag, no API-31 lStar
        }
      }
      if (Files.isDirectory(out.resolve("res"))) aapt.addAll(List.of("-S", out.resolve("res").toString()));
    }
    // 2. data binding: strip layouts (-> workDir/res), write layout-info, generate the abstract *Binding classes
    File info = new File(work, "layout-info"), classLog = new File(work, "class-log"), log = new File(work, "log");
    for (File d : new File[] {info, classLog, log, new File(a[5]), new File(a[6])}) d.mkdirs();
    var writer = new DataBindingBuilder().createJavaFileWriter(new File(a[5]));
    var xml = new LayoutXmlProcessor(pkg, writer, f -> f, true);
    xml.processResources(new LayoutXmlProcessor.ResourceInput(false, new File(a[3]), new File(work, "res")), false, true);
    xml.writeLayoutInfoFiles(info);
    var args = new LayoutInfoInput.Args(List.of(), List.of(), info, List.of(), classLog, log, pkg,
        false, null, true, false, true);
    new BaseDataBinder(new LayoutInfoInput(args), null).generateAll(writer);
    // 3. aapt: R.java for the app and (same ids) for every AAR package, plus the resource APK for Robolectric
    aapt.addAll(List.of("--extra-packages", String.join(":", libPkgs)));
    if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
  }

  static String packageOf(String manifestXml) {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifestXml);
    return m.find() ? m.group(1) : null;
  }

  static void unzip(ZipInputStream jar, Path out) throws Exception {
    for (var e = jar.getNextEntry(); e != null; e = jar.getNextEntry())
      if (!e.isDirectory() && !e.getName().startsWith("META-INF/MANIFEST")) write(out.resolve(e.getName()), jar.readAllBytes());
  }

  static void write(Path to, byte[] bytes) throws Exception {
    Files.createDirectories(to.getParent());
    Files.write(to, bytes);
  }
}
