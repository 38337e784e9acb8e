// Runs inside Maven (gmavenplus-plugin:execute, phase generate-sources, after dependency resolution).
// 1. Every resolved AAR is unpacked to target/aar/<g>/<a>-<v>/ and its Maven artifact is re-pointed at its
//    classes.jar (+ libs/*.jar) with a handler that puts it on the classpath -> kotlinc/javac/surefire see it.
// 2. aapt (v1, Debian) compiles src/main/res + every library's res into target/resources.ap_.
//    aapt v1 predates some syntax used in AARs, so library res is copied to res-aapt1/ with small fixes.
// 3. R classes: the app's hand-written R.java is kept (checked against aapt's ids); each library package
//    gets an R.java generated from its R.txt with the final ids (like AGP), in target/generated-sources/r.
// 4. Writes target/test-classes/com/android/tools/test_config.properties and robolectric-deps.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def p = project
def fail = { String msg -> throw new org.apache.maven.plugin.MojoExecutionException(msg) }
File target = new File(p.build.directory)
File aarDir = new File(target, 'aar')
def handler = new DefaultArtifactHandler('jar')
handler.setExtension('jar'); handler.setLanguage('java'); handler.setAddedToClasspath(true)
String frameworkRes = p.getProperties()['aapt.framework'] ?: '/usr/share/android-framework-res/framework-res.apk'
String aaptExe = p.getProperties()['aapt.exe'] ?: 'aapt'

def run = { List cmd ->
    def proc = cmd.execute(); def out = new StringBuilder(), err = new StringBuilder()
    proc.waitForProcessOutput(out, err)
    [proc.exitValue(), out.toString(), err.toString()]
}
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath)) return
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}

// attrs that the framework given to aapt -I knows (API 29 for Debian's framework-res.apk)
File fwAttrsFile = new File(target, 'aapt-framework-attrs.txt')
if (!fwAttrsFile.exists()) {
    def (rc, out, err) = run([aaptExe, 'dump', 'resources', frameworkRes])
    if (rc != 0) fail("aapt dump resources $frameworkRes failed: $err")
    target.mkdirs()
    fwAttrsFile.text = (out =~ /android:attr\/(\w+)/).collect { it[1] }.unique().sort().join('\n')
}
Set fwAttrs = fwAttrsFile.readLines() as Set

// aapt v1 cannot read some things AGP/aapt2 accept; fix a copy of each library res dir
def fixRes = { File src, File dst, String lib ->
    dst.deleteDir()
    def macros = [:]   // aapt v1 has no <macro>: inline each @macro/name reference
    src.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
    }
    src.eachFileRecurse { f ->
        if (f.directory) return
        def api = (f.parentFile.name =~ /-v(\d+)/)
        if (api.find() && (api.group(1) as int) > 29) return    // newer than aapt's framework (API 29)
        File o = new File(dst, src.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { o.bytes = f.bytes; return }
        String t = f.getText('UTF-8'), orig = t
        if (macros) {
            t = t.replaceAll(/\s*<macro\s+name="[^"]+"\s*>[^<]*<\/macro>/, '')
            for (int i = 0; i < 3; i++) t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all }
        }
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/) { all, n -> "<item type=\"id\" name=\"$n\"/>" }
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/) { all, n -> "<item type=\"id\" name=\"$n\"/>" }
            t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([\d.]+%)<\/dimen>/) { all, n, v -> "<item type=\"dimen\" name=\"$n\" format=\"fraction\">$v</item>" }
            t = t.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String block ->
                def seen = [] as Set
                block.replaceAll(/<attr\b[^>]*?\bname="([^"]+)"[^>]*\/>/) { all, String n ->
                    if (!seen.add(n)) return ''                                   // duplicate attr
                    if (!n.startsWith('android:')) return all
                    if (!fwAttrs.contains(n.substring(8))) { log.debug("$lib: dropped $n from styleable"); return '' }
                    "<attr name=\"$n\"/>"                                           // no format= on android: attrs
                }
            }
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')   // aapt v1: an id used before the layout declares it
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n ->
                if (fwAttrs.contains(n)) return all
                log.warn("$lib: ${f.name}: dropped android:$n (unknown to aapt's framework)"); ''
            }
        }
        if (t != orig) o.setText(t, 'UTF-8') else o.bytes = f.bytes
    }
}

def libs = []              // [dir:, pkg:, res:] in dependency order
def extraJars = []
String androidAll = null, androidAllVersion = null
p.artifacts.each { a ->
    if (a.artifactId == 'android-all') { androidAll = a.file.absolutePath; androidAllVersion = a.version }
    if (a.type != 'aar') return
    File dir = new File(aarDir, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path + ' fix-v4') {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir)
        if (new File(dir, 'res').isDirectory()) fixRes(new File(dir, 'res'), new File(dir, 'res-aapt1'), a.artifactId)
        stamp.text = a.file.path + ' fix-v4'
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    a.setFile(classes)
    a.setArtifactHandler(handler)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}__${j.name - '.jar'}", a.version, a.scope, 'jar', null, handler)
        x.setFile(j); x.setResolved(true); extraJars << x
    }
    def m = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
    File res = new File(dir, 'res-aapt1')
    libs << [dir: dir, pkg: m.find() ? m.group(1) : null, res: (res.isDirectory() && res.list().length > 0) ? res : null]
}
if (extraJars) { def s = new LinkedHashSet(p.artifacts); s.addAll(extraJars); p.setArtifacts(s) }

// ------------------------------------------------------------------ aapt
File manifest = new File(p.basedir, 'src/main/AndroidManifest.xml')
String appPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
File aaptR = new File(target, 'aapt-r'); aaptR.deleteDir(); aaptR.mkdirs()     // throw-away R.java of aapt
File apk = new File(target, 'resources.ap_')
File assets = new File(p.basedir, 'src/main/assets')
def cmd = [aaptExe, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '34',
           '-M', manifest.path, '-I', frameworkRes, '-S', new File(p.basedir, 'src/main/res').path]
if (assets.isDirectory()) cmd += ['-A', assets.path]
libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
cmd += ['-J', aaptR.path, '-F', apk.path]
new File(target, 'aapt-cmd.txt').text = cmd.join(' ')
def (rc, aout, aerr) = run(cmd)
if (rc != 0) fail("aapt failed ($rc), command in target/aapt-cmd.txt:\n" + aerr.readLines().take(40).join('\n'))
log.info("aapt: app + ${libs.count { it.res }} library res dirs -> ${apk.name} (${apk.length() >> 10} KiB)")

// final ids: type -> name -> id, from aapt's R.java
def parseR = { String src ->
    def ids = [:].withDefault { [:] }; String cls = null
    src.eachLine { l ->
        def c = (l =~ /class\s+(\w+)\s*\{/); if (c.find()) cls = c.group(1)
        def f = (l =~ /int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/); if (f.find()) ids[cls][f.group(1)] = Long.decode(f.group(2)).intValue()
    }
    ids
}
File genAppR = new File(aaptR, appPkg.replace('.', '/') + '/R.java')
def finalIds = parseR(genAppR.text)

// The hand-written R classes (the app's, and libraries' kept in src): keep them, but check they agree with the table.
def handPkgs = [] as Set
new File(p.basedir, 'src/main/java').eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def m = (f.text =~ /package\s+([\w.]+)\s*;/)
    if (!m.find()) return
    handPkgs << m.group(1)
    def want = parseR(f.text), bad = []
    want.each { type, mm -> mm.each { n, v -> if (finalIds[type][n] != v) bad << String.format('%s R.%s.%s: hand-written 0x%08x, aapt %s', m.group(1), type, n, v, finalIds[type][n] == null ? 'none' : String.format('0x%08x', finalIds[type][n])) } }
    if (bad) fail("hand-written R.java disagrees with aapt's resource table (fix res/values/public.xml):\n" + bad.take(30).join('\n'))
    log.info("hand-written ${m.group(1)}.R: ${want.values().sum { it.size() } ?: 0} ids agree with aapt")
}

// Library R classes from each AAR's R.txt with the final ids (styleables re-sorted by final attr id).
File genR = new File(target, 'generated-sources/r'); genR.deleteDir(); genR.mkdirs()
int nR = 0
libs.findAll { it.pkg && !(it.pkg in handPkgs) && it.pkg != appPkg && new File(it.dir, 'R.txt').length() > 0 }.groupBy { it.pkg }.each { pkg, ls ->
    def simple = [:].withDefault { [:] }, arrays = [:], children = [:].withDefault { [:] }
    ls.each { l ->
        String cur = null   // in R.txt the children of a styleable follow its int[] line
        new File(l.dir, 'R.txt').eachLine { line ->
            def mm = (line =~ /^int\[\] styleable (\w+) \{(.*)\}\s*$/)
            if (mm.find()) {
                cur = mm.group(1)
                arrays[cur] = mm.group(2).split(',')*.trim().findAll { it }.collect { Long.decode(it).intValue() }
                return
            }
            mm = (line =~ /^int (\w+) (\w+) (\S+)$/)
            if (!mm.find()) return
            if (mm.group(1) == 'styleable') children[cur][mm.group(2)] = Integer.parseInt(mm.group(3))
            else {
                def id = finalIds[mm.group(1)][mm.group(2)]
                if (id != null) simple[mm.group(1)][mm.group(2)] = id   // like AGP: symbols gone from the table are dropped
            }
        }
    }
    def sb = new StringBuilder("package $pkg;\n\n/** Generated by build/aar.groovy from R.txt. */\npublic final class R {\n")
    def styleable = new StringBuilder()
    arrays.each { sname, ids ->
        def entries = []  // [finalId, childFieldName]
        children[sname].each { child, idx ->
            int id = ids[idx]
            if ((id >>> 24) != 0x01) {     // not a framework attr: the library's own id is not final
                Integer fid = finalIds['attr'][child.substring(sname.length() + 1)]
                if (fid == null) return
                id = fid
            }
            entries << [id, child]
        }
        entries.sort { a, b -> Integer.compareUnsigned(a[0], b[0]) }
        styleable << "    public static final int[] $sname = { ${entries.collect { String.format('0x%08x', it[0]) }.join(', ')} };\n"
        entries.eachWithIndex { e, i -> styleable << "    public static final int ${e[1]} = $i;\n" }
    }
    simple.each { type, m ->
        sb << "  public static final class $type {\n"
        m.each { n, v -> sb << String.format('    public static final int %s = 0x%08x;\n', n, v) }
        sb << "  }\n"
    }
    if (styleable) sb << "  public static final class styleable {\n" << styleable << "  }\n"
    sb << "}\n"
    File f = new File(genR, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.toString(); nR++
}
log.info("generated $nR library R classes in ${genR}")
p.addCompileSourceRoot(genR.path)

// ------------------------------------------------------------------ Robolectric config
File tc = new File(target, 'test-classes/com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPkg}
""" + (assets.isDirectory() ? "android_merged_assets=${assets.absolutePath}\n" : '')
if (androidAll) {   // Robolectric takes android-all from the Maven repo instead of downloading it itself
    new File(target, 'test-classes/robolectric-deps.properties').text =
        "org.robolectric\\:android-all\\:${androidAllVersion}=${androidAll}\n"
}

// for running things by hand: java -cp "$(cat target/classpath.txt)" ...
new File(target, 'classpath.txt').text = ([p.build.outputDirectory, p.build.testOutputDirectory] +
        p.artifacts.findAll { it.artifactHandler.addedToClasspath }.collect { it.file.path }).join(File.pathSeparator)
