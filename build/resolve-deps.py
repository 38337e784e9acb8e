#!/usr/bin/env python3
"""Resolve Android/AAR dependencies like Gradle does (Gradle module metadata, KMP redirects,
highest version wins, constraints) and write a FLAT, non-transitive <dependencies> block into pom.xml
between the markers  <!-- BEGIN resolved -->  and  <!-- END resolved -->.

Why: Google's POMs are written for Gradle: they reference AARs without <type>aar</type>, use exact
version ranges [x,x] between siblings, and KMP root artifacts redirect to -android variants only in
the .module file.  Maven's own resolution of them fails or picks wrong/old artifacts.

Usage: python3 build/resolve-deps.py            (reads build/deps.txt, rewrites pom.xml)
deps.txt lines:  main g:a:v | test g:a:v | pin g:a:v (force that version, like Gradle's strictly) | exclude g:a
Uses Maven's own default remote repository, read from Maven's super POM (override with MAVEN_REPO_URL)."""
import glob, json, os, re, shutil, sys, urllib.request, urllib.error, zipfile, xml.etree.ElementTree as ET
from collections import defaultdict, deque

def default_repo():
    # the 'central' URL in the super POM inside the installed Maven's maven-model-builder jar
    mvn = os.path.realpath(shutil.which('mvn'))
    for jar in glob.glob(os.path.join(os.path.dirname(os.path.dirname(mvn)), 'lib', 'maven-model-builder-*.jar')):
        pom = zipfile.ZipFile(jar).read('org/apache/maven/model/pom-4.0.0.xml').decode('utf-8')
        return re.search(r'<url>(https://[^<]+)</url>', pom).group(1)
    sys.exit('cannot find Maven\'s default repository; set MAVEN_REPO_URL')


REPO = os.environ.get('MAVEN_REPO_URL') or default_repo()
CACHE = os.path.expanduser('~/.cache/resolve-deps')
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)


def fetch(path):
    f = os.path.join(CACHE, path)
    if os.path.exists(f):
        return open(f, encoding='utf-8').read()
    if os.path.exists(f + '.404'):
        return None
    os.makedirs(os.path.dirname(f), exist_ok=True)
    try:
        txt = urllib.request.urlopen(REPO + '/' + path, timeout=60).read().decode('utf-8')
    except urllib.error.HTTPError as e:
        if e.code == 404:
            open(f + '.404', 'w').close()
            return None
        raise
    open(f, 'w', encoding='utf-8').write(txt)
    return txt


def vkey(v):
    out = []
    for t in re.split(r'[.\-_+]', v):
        if t.isdigit():
            out.append((2, int(t), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', t)
            q, n = (m.group(1).lower(), int(m.group(2) or 0)) if m else (t, 0)
            rank = {'dev': 0, 'alpha': 1, 'a': 1, 'beta': 2, 'b': 2, 'rc': 3, 'cr': 3}.get(q, 1)
            out.append((0, rank, q, n))
    return out


def vmax(vs):
    def cmp_key(v):
        k = vkey(v)
        # pad: a missing part ranks between a qualifier (0) and a number (2)
        return [x if len(x) == 4 else (x[0], x[1], x[2], 0) for x in k] + [(1, 0, '', 0)]
    return max(vs, key=cmp_key)


def clean_version(v):
    if v is None:
        return None
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)(,([^\])]*))?[\])]$', v)
    if m:  # range: take the lower bound (or the single value)
        return m.group(1) or m.group(3)
    return v


def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


# ---------------------------------------------------------------- POM fallback
NS = '{http://maven.apache.org/POM/4.0.0}'


def t(e, name):
    x = e.find(NS + name)
    if x is None:
        x = e.find(name)
    return x.text.strip() if x is not None and x.text else None


def load_pom(g, a, v, depth=0):
    txt = fetch(gpath(g, a, v, 'pom'))
    if txt is None:
        raise SystemExit(f'missing POM {g}:{a}:{v}')
    txt = re.sub(r'xmlns="[^"]*"', '', txt, count=1)
    root = ET.fromstring(txt)
    props, mgmt = {}, {}
    par = root.find('parent')
    if par is not None and depth < 10:
        pp, pm, _, _ = load_pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'), depth + 1)
        props.update(pp); mgmt.update(pm)
        props['project.parent.version'] = t(par, 'version')
    gid = t(root, 'groupId') or (t(par, 'groupId') if par is not None else g)
    ver = t(root, 'version') or (t(par, 'version') if par is not None else v)
    props.update({'project.version': ver, 'pom.version': ver, 'version': ver, 'project.groupId': gid})
    pe = root.find('properties')
    if pe is not None:
        for c in pe:
            props[c.tag] = (c.text or '').strip()

    def interp(s):
        for _ in range(5):
            if s and '${' in s:
                s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find('dependencyManagement/dependencies')
    if dm is not None:
        for d in dm.findall('dependency'):
            mgmt[(interp(t(d, 'groupId')), interp(t(d, 'artifactId')))] = interp(t(d, 'version'))
    deps = []
    for d in root.findall('dependencies/dependency'):
        if (t(d, 'scope') or 'compile') not in ('compile', 'runtime') or t(d, 'optional') == 'true':
            continue
        dg, da = interp(t(d, 'groupId')), interp(t(d, 'artifactId'))
        dv = clean_version(interp(t(d, 'version')) or mgmt.get((dg, da)))
        exc = {(t(x, 'groupId'), t(x, 'artifactId')) for x in d.findall('exclusions/exclusion')}
        deps.append((dg, da, dv, exc))
    return props, mgmt, deps, t(root, 'packaging') or 'jar'


# ---------------------------------------------------------------- .module
def score(v):
    at = v.get('attributes', {})
    if at.get('org.gradle.usage') != 'java-runtime' or at.get('org.gradle.category', 'library') not in ('library', 'platform'):
        return -1
    if at.get('org.gradle.category') == 'platform':
        return 0
    if 'org.gradle.docstype' in at:
        return -1
    s = {'androidJvm': 30, 'jvm': 20, None: 10}.get(at.get('org.jetbrains.kotlin.platform.type'), -100)
    s += {'android': 5, 'standard-jvm': 1}.get(at.get('org.gradle.jvm.environment'), 0)
    return s


_info = {}


def info(g, a, v):
    """-> dict(deps=[(g,a,v,excl)], cons=[(g,a,v)], ext=None|'aar'|'jar', redirect=None|(g,a,v), platforms=[...])"""
    k = (g, a, v)
    if k in _info:
        return _info[k]
    r = dict(deps=[], cons=[], ext=None, redirect=None)
    mod = fetch(gpath(g, a, v, 'module'))
    if mod is not None:
        d = json.loads(mod)
        cands = sorted([x for x in d['variants'] if score(x) >= 0], key=score, reverse=True)
        var = cands[0] if cands else {}  # e.g. kotlin-stdlib-common 2.x: metadata only, nothing for the JVM
        if 'available-at' in var:
            aa = var['available-at']
            r['redirect'] = (aa['group'], aa['module'], aa['version'])
        for dep in var.get('dependencies', []):
            ver = dep.get('version', {})
            dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
            exc = {(e.get('group', '*'), e.get('module', '*')) for e in dep.get('excludes', [])}
            if dep.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                pi = info(dep['group'], dep['module'], dv)
                r['cons'] += pi['cons'] + [(x[0], x[1], x[2]) for x in pi['deps']]
                continue
            r['deps'].append((dep['group'], dep['module'], dv, exc))
        if var.get('attributes', {}).get('org.gradle.category') == 'platform':
            r['cons'] += [(x[0], x[1], x[2]) for x in r['deps'] if x[2]]
            r['deps'] = []
        for c in var.get('dependencyConstraints', []):
            ver = c.get('version', {})
            cv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
            if cv:
                r['cons'].append((c['group'], c['module'], cv))
        for f in var.get('files', []):
            if f['name'].endswith('.aar'):
                r['ext'] = 'aar'
            elif f['name'].endswith('.jar') and r['ext'] is None:
                r['ext'] = 'jar'
    else:
        _, mgmt, deps, packaging = load_pom(g, a, v)
        r['deps'] = deps
        if packaging == 'pom':
            r['cons'] = [(k[0], k[1], clean_version(x)) for k, x in mgmt.items() if x]
        else:
            r['ext'] = 'aar' if packaging == 'aar' else 'jar'
    _info[k] = r
    return r


def excluded(g, a, exc):
    return any((eg in ('*', g)) and (ea in ('*', a)) for eg, ea in exc)


PINS = {}
EXCLUDES = set()  # 'exclude g:a' lines: dropped wherever they are required


def resolve(roots):
    sel = {}
    while True:
        req, cons, nodes, edges = defaultdict(list), defaultdict(list), {}, defaultdict(set)
        q, missing = deque(), {}
        for g, a, v in roots:
            req[(g, a)].append(v); q.append((g, a, v, frozenset()))
        seen = set()
        while q:
            g, a, v, exc = q.popleft()
            ver = sel.get((g, a), v)
            if (g, a, ver, exc) in seen or ver is None:
                continue
            seen.add((g, a, ver, exc))
            try:
                i = info(g, a, ver)
            except SystemExit as e:  # a version that is not served: fine if a higher one gets selected
                missing[(g, a)] = str(e)
                continue
            missing.pop((g, a), None)
            nodes[(g, a)] = (ver, i)
            tgt = [(i['redirect'][0], i['redirect'][1], i['redirect'][2], set())] if i['redirect'] else i['deps']
            for dg, da, dv, dexc in tgt:
                if excluded(dg, da, exc) or (dg, da) in EXCLUDES:
                    continue
                req[(dg, da)]  # present in the graph, maybe without a version (then a platform/constraint gives it)
                if dv:
                    req[(dg, da)].append(dv)
                edges[(g, a)].add((dg, da))
                q.append((dg, da, dv, exc | frozenset(dexc)))
            for cg, ca, cv in i['cons']:
                cons[(cg, ca)].append(cv)
        new = {ga: PINS.get(ga) or vmax(vs + cons.get(ga, [])) for ga, vs in req.items() if vs or cons.get(ga)}
        if new == sel:
            if missing:
                raise SystemExit('unresolvable: ' + '; '.join(missing.values()))
            return sel, nodes, edges
        sel = new


def main():
    roots = []
    for line in open(os.path.join(HERE, 'deps.txt')):
        line = line.split('#')[0].strip()
        if line:
            scope, coord = line.split()
            g, a, v = (coord + ':').split(':')[:3]
            if scope == 'pin':
                PINS[(g, a)] = v
            elif scope == 'exclude':
                EXCLUDES.add((g, a))
            else:
                roots.append((scope, g, a, v))
    sel, nodes, edges = resolve([(g, a, v) for _, g, a, v in roots])
    main_reach, q = set(), deque((g, a) for s, g, a, v in roots if s == 'main')
    while q:
        ga = q.popleft()
        if ga in main_reach:
            continue
        main_reach.add(ga); q.extend(edges.get(ga, ()))
    lines = []
    for (g, a) in sorted(nodes):
        ver, i = nodes[(g, a)]
        if not i['ext']:
            continue
        if fetch(gpath(g, a, ver, i['ext'])[:-len(i['ext'])] + 'pom') is None:
            print(f'WARNING: {g}:{a}:{ver} not served', file=sys.stderr)
        typ = '<type>aar</type>' if i['ext'] == 'aar' else ''
        scope = '' if (g, a) in main_reach else '<scope>test</scope>'
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{ver}</version>'
                     f'{typ}{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    block = '<!-- BEGIN resolved (build/resolve-deps.py from build/deps.txt; do not edit) -->\n' + '\n'.join(lines) + '\n    <!-- END resolved -->'
    pom = re.sub(r'<!-- BEGIN resolved.*?<!-- END resolved -->', lambda m: block, pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print(f'{len(lines)} dependencies written ({sum(1 for l in lines if "aar" in l)} AARs)', file=sys.stderr)


if __name__ == '__main__':
    main()
