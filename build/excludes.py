#!/usr/bin/env python3
"""Keeps the pom's compiler <excludes> to the source files that do not compile yet.

Run after `mvn -B generate-sources` (it writes R and unpacks the AARs):  python3 build/excludes.py
javac compiles every source file; files with errors are dropped and the rest compiled again until
what is left compiles (javac gets no source path, as in the build). The pom's excludes are then
rewritten, one block per part of the app (a file keeps its current block; a new one goes by package,
PREFIXES below), and the app-level data binding mapper lists the module mappers that compile.
PART=<part> rewrites only that part's block. target/closure/ keeps
the excluded list and javac's first-round errors (errors-iter1.txt), the list of what is missing.
"""
import collections, glob, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
work = os.path.join(root, 'target', 'closure')
os.makedirs(work, exist_ok=True)
cpf = os.path.join(work, 'cp.txt')
if not os.path.exists(cpf) or os.path.getmtime(cpf) < os.path.getmtime(os.path.join(root, 'pom.xml')):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    '-Dmdep.outputFile=' + cpf], cwd=root, check=True)
cp = [p for p in open(cpf).read().strip().split(':') if p.endswith('.jar')]
cp = ':'.join(cp + [os.path.join(root, 'target', 'classes-aar')])

files = []
for d in ['src/main/java', 'stubs/java', 'stubs/objectbox/java', 'target/generated-sources/r']:
    for dp, _, fn in os.walk(os.path.join(root, d)):
        files += [os.path.relpath(os.path.join(dp, f), root) for f in fn if f.endswith('.java')]
if '/objectbox-java/' in cp:  # the real ObjectBox is on the class path: its stand-in is not built
    files = [f for f in files if not f.startswith('stubs/objectbox/')]
hand_r = sorted(f for f in files if f.startswith('src/main/') and re.search(r'/R(\$\w+)?\.java$', f))
files = [f for f in files if f not in hand_r]
out, excluded, it = os.path.join(work, 'out'), set(), 0
while True:
    it += 1
    subprocess.run(['rm', '-rf', out])
    os.makedirs(out)
    open(os.path.join(work, 'files.txt'), 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-d', out, '-cp', cp, '-sourcepath', out + '/none', '-proc:none',
                        '-encoding', 'UTF-8', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                        '--release', '17', '-J-Xmx6g', '@' + os.path.join(work, 'files.txt')],
                       cwd=root, capture_output=True, text=True)
    if it == 1:
        open(os.path.join(work, 'errors-iter1.txt'), 'w').write(r.stderr)
    errs = {os.path.relpath(os.path.join(root, m), root) for m in re.findall(r'^(\S+\.java):\d+: error:', r.stderr, re.M)}
    print(f'round {it}: {len(files)} files, {len(errs)} with errors', flush=True)
    if not errs:
        break
    files = [f for f in files if f not in errs]
    excluded |= errs
open(os.path.join(work, 'excluded.txt'), 'w').write('\n'.join(sorted(excluded)) + '\n')

pom = open(os.path.join(root, 'pom.xml')).read()
current = {}
for m in re.finditer(r'<!-- part (\w+): BEGIN -->(.*?)<!-- part \1: END -->', pom, re.S):
    for x in re.findall(r'<exclude>([^<]+)</exclude>', m.group(2)):
        current[x] = m.group(1)
unnamed = {}
tsv = os.path.join(root, '..', 'shared', 'gaps', 'unnamed-files.tsv')
if os.path.exists(tsv):
    for line in open(tsv).read().splitlines()[1:]:
        f, p = line.split('\t')[:2]
        unnamed[f.split('src/main/java/', 1)[-1]] = p
PREFIXES = [('com/syrorix/pms/view/activity/drive', 'drive'), ('com/syrorix/drive', 'drive'),
            ('cn/com/syrorix/edu', 'main'), ('com/syrorix/edu/im', 'chat'), ('com/syrorix/im/', 'chat'),
            ('com/syrorix/edu/questionnaire', 'forms'), ('com/syrorix/questionnaire2', 'forms'),
            ('com/syrorix/patrol', 'patrol'), ('com/syrorix/pms', 'school'), ('com/syrorix/base/', 'school'),
            ('com/syrorix/net', 'school'), ('com/syrorix/edumodel', 'school'), ('com/syrorix/photo', 'school'),
            ('com/syrorix/util', 'school')]
PARTS = ['shared', 'main', 'chat', 'forms', 'drive', 'school', 'patrol', 'lib']


def part(rel):
    if rel in unnamed:
        return unnamed[rel]
    if rel in current:
        return current[rel]
    if rel.startswith('stub/server/'):
        n = os.path.basename(rel).lower()
        return next((p for p in PARTS if n.startswith(p)), 'main')
    return next((p for pre, p in PREFIXES if rel.startswith(pre)), 'shared')


blocks = collections.defaultdict(list)
for f in excluded:
    rel = f.split('src/main/java/', 1)[1] if f.startswith('src/main/java/') else f.split('stubs/java/', 1)[-1]
    blocks[part(rel)].append(rel)
only = os.environ.get('PART')
parts = [only] if only else PARTS
for p in parts:
    b = pom.index(f'<!-- part {p}: BEGIN -->')
    b = pom.index('\n', b) + 1
    e = pom.rindex('\n', 0, pom.index(f'<!-- part {p}: END -->')) + 1
    pom = pom[:b] + ''.join(f'            <exclude>{x}</exclude>\n' for x in sorted(blocks[p])) + pom[e:]
open(os.path.join(root, 'pom.xml'), 'w').write(pom)
print({p: len(blocks[p]) for p in parts})

mapper = os.path.join(root, 'src/main/java/androidx/databinding/DataBinderMapperImpl.java')
modules = ['cn.com.syrorix.edu', 'com.syrorix.drive', 'com.syrorix.questionnaire2', 'com.syrorix.edu.base',
           'com.syrorix.edu.im', 'com.syrorix.edu.questionnaire', 'com.syrorix.databindingtools',
           'cn.com.syrorix.edu.repository2']
ok = [m for m in modules if 'src/main/java/' + m.replace('.', '/') + '/DataBinderMapperImpl.java' not in excluded]
s = open(mapper).read()
s = re.sub(r'(DataBinderMapperImpl\(\) \{\n)(.*?)(  \}\n)',
           lambda m: m.group(1) + ''.join(f'    addMapper(new {x}.DataBinderMapperImpl());\n' for x in ok) + m.group(3),
           s, flags=re.S)
open(mapper, 'w').write(s)
